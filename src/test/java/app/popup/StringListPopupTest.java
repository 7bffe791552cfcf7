/*
 * Lays out StringListPopup's list by hand and checks its row spacing and click wiring. Rows sit
 * one pixel apart with nothing under the last row, and tapping a row reports that row's position
 * to the listener.
 */
package app.popup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringListPopupTest {

    @Test
    public void rowsAreOnePixelApartAndATapReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringListPopup popup = new StringListPopup(activity, new View(activity));
        popup.setItems(Arrays.asList("复制号码", "拨打电话", "取消"));
        List<Integer> tapped = new ArrayList<>();
        popup.setItemClickListener((view, position) -> tapped.add(position));

        RecyclerView list = popup.getContentView().findViewById(R.id.base_popup_recycler_view);
        // An exact measure and layout make the RecyclerView create and place its rows without the
        // popup being shown.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        View last = list.getChildAt(2);
        assertEquals(1, second.getTop() - first.getBottom());
        assertEquals(1, last.getTop() - second.getBottom());
        // The last row gets no bottom decoration, so the one-pixel gap only separates rows.
        assertEquals(0, list.getLayoutManager().getBottomDecorationHeight(last));

        // Tapping the second row must report position 1, its zero-based index.
        second.performClick();
        assertEquals(Arrays.asList(1), tapped);
    }
}
