/*
 * Gives a ViewPager three pages through a PagerAdapter that creates no page views, attaches a
 * ViewPagerIndicator and lays the screen out at 1080 by 1920. Each dot's right decoration is then
 * read through the indicator's layout manager. The expected gap comes from the
 * indicator_decoration dimension rather than a fixed pixel number.
 */
package net.evmedor.androidbaseconfig.widget.view_pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.cgxueba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The page indicator shows one dot per page, the dots spaced by indicator_decoration and no space
 * after the last one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewPagerIndicatorTest {

    @Test
    public void dotsAreSpacedExceptAfterTheLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The indicator only needs a page count here, so no page is ever instantiated.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        ViewPagerIndicator indicator = new ViewPagerIndicator(activity);
        ((IndicatorAdapter) indicator.getAdapter()).setItemSize(20);
        LinearLayout root = new LinearLayout(activity);
        root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        activity.setContentView(root);
        // Attached while the indicator is already in the window; the idle then runs any work the
        // attach posted.
        indicator.setViewPager(pager);
        shadowOf(Looper.getMainLooper()).idle();
        // An explicit measure and layout pass makes the RecyclerView create its three children and
        // apply their decorations.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        int spacing = activity.getResources().getDimensionPixelSize(R.dimen.indicator_decoration);
        RecyclerView.LayoutManager dots = indicator.getLayoutManager();
        assertEquals(3, dots.getChildCount());
        assertEquals(spacing, dots.getRightDecorationWidth(dots.getChildAt(0)));
        assertEquals(spacing, dots.getRightDecorationWidth(dots.getChildAt(1)));
        // The third dot gets 0: there is no gap after the last one.
        assertEquals(0, dots.getRightDecorationWidth(dots.getChildAt(2)));
    }
}
