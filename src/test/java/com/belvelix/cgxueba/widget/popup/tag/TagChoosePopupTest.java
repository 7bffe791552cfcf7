/*
 * Tests TagChoosePopup's selection rules through its confirm path. The confirm helper builds a
 * popup on a fresh activity with one group: a header at level -1, "all" at level 0 and two
 * options. It lays out the RecyclerView so view holders exist, taps rows by adapter position, then
 * collects what clickSure hands to the listener. labels reduces the results to label strings, so
 * assertions compare plain ordered lists.
 */
package com.belvelix.cgxueba.widget.popup.tag;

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

import selector.OptionItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagChoosePopupTest {

    private static OptionItem item(String label, int level) {
        OptionItem item = new OptionItem();
        item.label = label;
        item.level = level;
        return item;
    }

    /**
     * Taps are adapter positions into the four items: 0 is the header, 1 is 全部, 2 is 北京, 3 is 上海.
     * multiple selects the popup's multi-choice mode.
     */
    private static List<OptionItem> confirm(boolean multiple, int... taps) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagChoosePopup popup = new TagChoosePopup(activity, multiple);
        List<OptionItem> items = Arrays.asList(item("区域", -1), item("全部", 0), item("北京", 1), item("上海", 2));
        popup.setItems(items);
        RecyclerView list = popup.getContentView().findViewById(R.id.rcv);
        // Layout is required because findViewHolderForAdapterPosition returns null for rows with
        // no laid-out holder, and the tap would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int position : taps) {
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item).performClick();
        }
        List<OptionItem> chosen = new ArrayList<>();
        // The listener is set after the taps and just before clickSure, so only the confirmed
        // result is collected.
        popup.setListener(chosen::addAll);
        popup.clickSure();
        return chosen;
    }

    @Test
    public void confirmHandsTheChosenTagsToTheListener() {
        // Several tags of one group stay chosen together; "all" (level 0) then clears them.
        assertEquals(Arrays.asList("北京", "上海"), labels(confirm(true, 2, 3)));
        // Tapping position 1, 全部, after 北京 and 上海 must leave 全部 as the only choice.
        assertEquals(Arrays.asList("全部"), labels(confirm(true, 2, 3, 1)));
        // With one choice a group, a later tap replaces the earlier one.
        assertEquals(Arrays.asList("上海"), labels(confirm(false, 2, 3)));
        // A group left without a choice gets its first option.
        assertEquals(Arrays.asList("全部"), labels(confirm(true)));
    }

    @Test
    public void confirmRightAfterResetIsTaken() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagChoosePopup popup = new TagChoosePopup(activity, true);
        // The items are only a header, "all" and one option, so the group's first option is 全部.
        popup.setItems(Arrays.asList(item("区域", -1), item("全部", 0), item("北京", 1)));
        List<OptionItem> chosen = new ArrayList<>();
        popup.setListener(chosen::addAll);
        // Confirming right after reset must still deliver the group's default, 全部, rather than
        // nothing.
        popup.clickReset();
        popup.clickSure();
        assertEquals(Arrays.asList("全部"), labels(chosen));
    }

    /**
     * The labels keep the listener's order, so the assertions also check the order in which
     * choices are handed over.
     */
    private static List<String> labels(List<OptionItem> items) {
        List<String> labels = new ArrayList<>();
        for (OptionItem item : items) {
            labels.add(item.label);
        }
        return labels;
    }
}
