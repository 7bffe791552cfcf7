/*
 * Checks that FixedSpeedScroller gives every scroll 300 ms, whatever its distance or the duration
 * asked for. Also checks that attach puts one into the ViewPager's private mScroller field, read
 * by reflection.
 */
package scroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FixedSpeedScrollerTest {

    @Test
    public void everyScrollTakesTheSameTime() {
        FixedSpeedScroller scroller = new FixedSpeedScroller(RuntimeEnvironment.getApplication());
        // The 40 ms asked for is ignored, and a 5000-pixel scroll with no duration gets the same
        // 300.
        scroller.startScroll(0, 0, 1080, 0, 40);
        int short1 = scroller.getDuration();
        scroller.startScroll(0, 0, 5000, 0);
        assertEquals(short1, scroller.getDuration());
        assertEquals(300, short1);
    }

    @Test
    public void attachPutsItIntoTheViewPager() throws Exception {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        FixedSpeedScroller.attach(pager.getContext(), pager);
        // mScroller is ViewPager's private field; if it were renamed, this lookup would throw
        // NoSuchFieldException.
        Field field = ViewPager.class.getDeclaredField("mScroller");
        field.setAccessible(true);
        assertTrue(field.get(pager) instanceof FixedSpeedScroller);
    }
}
