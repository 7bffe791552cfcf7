/*
 * A horizontal RecyclerView with a PagerSnapHelper shows the adapter's rows as snapping pages.
 * While the autoPlaying flag is set, one Runnable on the main thread's Handler turns the page and
 * posts itself again. Detaching cancels it but keeps the flag, and attaching posts it again when
 * the flag is set; release clears the flag.
 */
package net.evmedor.androidbaseconfig.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pictures shown one page at a time: a horizontal list of its adapter's rows that snaps to a page
 * and, while auto playing, turns to the next page every three seconds, after the last back to the
 * first.
 */
public class BannerLayout extends FrameLayout {
    /**
     * Milliseconds between page turns.
     */
    private static final long PAGE_INTERVAL = 3000;
    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One instance, so removeCallbacks can find and cancel the posted turn.
     */
    private final Runnable turnPage = this::turnPage;
    private boolean autoPlaying;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView.Adapter getAdapter() {
        return pager.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        pager.setAdapter(adapter);
    }

    public void notifyDataChanged() {
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        // Cancelling first keeps repeated calls from stacking several timers.
        handler.removeCallbacks(turnPage);
        if (autoPlaying) {
            handler.postDelayed(turnPage, PAGE_INTERVAL);
        }
    }

    public void release() {
        setAutoPlaying(false);
    }

    private void turnPage() {
        RecyclerView.Adapter adapter = pager.getAdapter();
        // A cleared flag or missing adapter ends the chain without posting again.
        if (!autoPlaying || adapter == null) {
            return;
        }
        if (adapter.getItemCount() > 1) {
            // Wraps to the first page: with three rows and row 2 showing, it scrolls to (2 + 1) %
            // 3 = 0.
            pager.smoothScrollToPosition((layoutManager.findFirstVisibleItemPosition() + 1) % adapter.getItemCount());
        }
        // With zero or one row nothing scrolls, but the timer keeps running.
        handler.postDelayed(turnPage, PAGE_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer while detached; autoPlaying is kept for onAttachedToWindow.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer, with a full interval, only if auto play was on.
        setAutoPlaying(autoPlaying);
    }
}
