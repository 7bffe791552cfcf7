/*
 * Makes two RecyclerViews with GalleryLayoutManager follow each other. A scroll on one side is
 * repeated on the other, scaled by the ratio of their item strides, until that side reports a
 * settled page; the other side then smooth-scrolls to the same position. link installs one
 * listener per manager through setScrollListener.
 */
package net.evmedor.androidbaseconfig.widget.layout_manager;

import androidx.recyclerview.widget.RecyclerView;

public class GalleryScrollLinker {

    private RecyclerView
            firstView,
            secondView;

    private GalleryLayoutManager
            firstManager,
            secondManager;

    /**
     * Each flag holds the settled value last reported by its own manager; while it is true, that
     * side's scroll deltas are not passed on.
     */
    private boolean
            firstDragging,
            secondDragging;

    private void bindListeners(){
        firstManager.setScrollListener(new GalleryLayoutManager.ScrollListener() {
            @Override
            public void onPageSettled(boolean settled, int position) {
                firstDragging = settled;
                if(firstDragging)
                    secondManager.smoothScrollToPosition(secondView,null,position);
            }

            @Override
            public void onScrolled(int distance) {
                if(firstManager.getItemStride() ==0 || secondManager.getItemStride()==0) return;
                if(firstDragging) return;
                // Integer scaling: a distance of 60 with strides of 300 here and 100 there moves
                // the other view 60*100/300 = 20. The zero-stride check above keeps the division
                // defined.
                secondManager.scrollHorizontallyBy(distance * secondManager.getItemStride() / firstManager.getItemStride(),null,null);
            }
        });

        secondManager.setScrollListener(new GalleryLayoutManager.ScrollListener() {
            @Override
            public void onPageSettled(boolean settled, int position) {
                secondDragging = settled;
                if(secondDragging)
                    firstManager.smoothScrollToPosition(firstView,null,position);
            }

            @Override
            public void onScrolled(int distance) {
                if(firstManager.getItemStride() ==0 || secondManager.getItemStride()==0) return;
                if(secondDragging) return;
                firstManager.scrollHorizontallyBy(distance * firstManager.getItemStride() / secondManager.getItemStride(),null,null);
            }
        });
    }

    public void link(RecyclerView first,RecyclerView second) {
        // Unless both views have a GalleryLayoutManager, nothing is stored and no listener is
        // bound.
        if(!(first.getLayoutManager() instanceof GalleryLayoutManager)) return;
        if(!(second.getLayoutManager() instanceof GalleryLayoutManager)) return;
        this.firstView = first;
        this.secondView = second;
        firstManager = (GalleryLayoutManager)firstView.getLayoutManager();
        secondManager = (GalleryLayoutManager)secondView.getLayoutManager();
        bindListeners();
    }

}
