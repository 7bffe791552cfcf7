/*
 * A ViewPager whose swipe paging can be switched off through canScroll.
 */
package net.evmedor.androidbaseconfig.widget.view_pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {


    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canScroll = true;

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting that the child can scroll makes ViewPager leave the gesture to the child
        // instead of starting a page drag. setCurrentItem still changes pages.
        if (!canScroll) return true;
        return super.canScroll(v, checkV, dx, x, y);
    }
}
