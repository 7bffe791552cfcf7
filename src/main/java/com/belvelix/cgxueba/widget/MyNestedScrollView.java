/*
 * Adds one listener to NestedScrollView. After every scroll change the listener receives the view
 * and the new horizontal and vertical offsets; the previous offsets are not passed on.
 */
package com.belvelix.cgxueba.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that tells a listener its scroll position after each change.
 */
public class MyNestedScrollView extends NestedScrollView {
    private ScrollChangedListener scrollChangedListener;

    public interface ScrollChangedListener {
        void onScrollChanged(MyNestedScrollView view, int scrollX, int scrollY);
    }

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the listener sees the view already scrolled.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(this, l, t);
        }
    }
}
