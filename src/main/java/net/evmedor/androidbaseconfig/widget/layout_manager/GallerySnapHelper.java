/*
 * Gives a GalleryLayoutManager page-by-page flinging and snapping. A fast enough fling moves one
 * page from the selected position. When scrolling comes to rest, the view is scrolled by the
 * manager's current page offset so that a page lines up. A scroll listener tracks drag starts and
 * rest states, and the snapping flag keeps the idle event that ends the helper's own snap scroll
 * from starting another snap. After each snap decision, the manager's page listeners and scroll
 * listener are told the selected position.
 */
package net.evmedor.androidbaseconfig.widget.layout_manager;

import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtils;

public class GallerySnapHelper extends RecyclerView.OnFlingListener {
    int startPosition;

    RecyclerView recyclerView;
    GalleryLayoutManager layoutManager;

    private boolean snapping = false;

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if (recyclerView.getChildCount() == 0) { return false; }

        // The first child's width is the velocity threshold: with 300-pixel-wide items, a
        // velocityX of 1200 goes to the next page, while 200 returns false and lets RecyclerView
        // fling normally.
        int itemWidth = recyclerView.getChildAt(0).getWidth();
        if (velocityX > itemWidth){
            layoutManager.smoothScrollToPosition(recyclerView ,
                    null,
                    layoutManager.getSelectedPosition() + 1);
            return true;
        }
        if (velocityX < -itemWidth){
            layoutManager.smoothScrollToPosition(recyclerView ,
                    null,
                    layoutManager.getSelectedPosition() - 1);
            return true;
        }

        return false;
    }


    public void attachToRecyclerView(@Nullable RecyclerView recyclerView)
            throws IllegalStateException {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            detach();
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            // With any other layout manager the view is still remembered, but no listeners are
            // attached.
            if (!(layoutManager instanceof GalleryLayoutManager)) {
                return;
            }
            this.layoutManager = (GalleryLayoutManager)layoutManager;
            attach();
        }
    }
    void detach() {
        recyclerView.setOnFlingListener(null);
        recyclerView.removeOnScrollListener(scrollListener);
    }

    void attach() throws IllegalStateException {
        // A RecyclerView holds only one fling listener, so attaching where one already exists
        // throws instead of replacing it.
        if (recyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        recyclerView.setOnFlingListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set by any nonzero scroll and cleared at the next idle state, so an idle with no
        // movement since the last one triggers no snap.
        boolean scrolled;
        {
            scrolled = false;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (recyclerView.getChildCount() == 0) {
                return;
            }
            GalleryLayoutManager layoutManager = (GalleryLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            // A new drag clears snapping and tells the manager's scroll listener that the page is
            // no longer settled.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                startPosition = layoutManager.getSelectedPosition();
                snapping = false;
                if(layoutManager.scrollListener != null){
                    layoutManager.scrollListener.onPageSettled(false,layoutManager.getSelectedPosition());
                }
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                scrolled = false;
                // The idle that follows the helper's own smoothScrollBy finds snapping set and
                // only clears it, which stops snaps from chaining.
                if (!snapping) {
                    snapToNearestPage(layoutManager);
                }
                else {
                    snapping = false;
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.getChildCount() == 0) {
                return;
            }

            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }
    };

    void snapToNearestPage(GalleryLayoutManager layoutManager) {
        final int pageOffset = layoutManager.getCurrentPageOffset();
        if (pageOffset != 0) {
            snapping = true;
            // Scrolls by the offset with deceleration. The listeners below are notified right
            // away, before this scroll finishes, with the position selected at this moment.
            recyclerView.smoothScrollBy(pageOffset , 0, new DecelerateInterpolator());

        }else {
            snapping = false;
        }

        if(ListUtils.isNotEmpty(layoutManager.pageListeners))
        for (GalleryLayoutManager.PageChangeListener listener: layoutManager.pageListeners) {
            listener.onPageSelected(layoutManager.getSelectedPosition());
        }

        if(layoutManager.scrollListener != null){
            layoutManager.scrollListener.onPageSettled(true,layoutManager.getSelectedPosition());
        }
    }

}
