package com.belvelix.cgxueba.view.base.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The recruitment sort filter, a CoreFragment: its view is bound and filled when the fragment is
 * added, a tap on a row selects it, and confirming hands the listener that row's sort id and name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecruitmentOrderFragmentTest {

    @Test
    public void confirmingSendsTheTappedSortOrder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecruitmentOrderFragment fragment = new RecruitmentOrderFragment();
        List<String> chosen = new ArrayList<>();
        fragment.setOnOrderSelectListener((orderId, orderName) -> chosen.add(orderId + " " + orderName));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View root = fragment.getView();
        RecyclerView rows = root.findViewById(R.id.rcv_order);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_choose).getVisibility());
        assertEquals(2, rows.getAdapter().getItemCount());

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(root, R.id.tv_sure);
        click(root, R.id.tv_reset);
        click(root, R.id.tv_sure);

        assertEquals(List.of("1 最新", "0 智能"), chosen);
    }

    /** ButterKnife takes one click per frame, so each click lets the main looper run. */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
