package com.belvelix.cgxueba.view.company.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.cgxueba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.popup2.SharePopup2;
import server.Replies;
import server.ServerStandIn;

/**
 * H3: the company page shows the stand-in's company and, on its jobs tab, that company's open
 * jobs; collecting it from the toolbar menu is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageActivityTest {

    @Test
    public void companyJobsAndCollect() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"companies\":[{\"CompanyId\":9,\"Name\":\"Studio A\",\"JobsCount\":1}],"
                + "\"jobs\":[{\"JobId\":51,\"JobName\":\"Modeler\",\"CompanyId\":9,\"CompanyLink\":{\"Name\":\"Studio A\"}},"
                + "{\"JobId\":52,\"JobName\":\"Animator\",\"CompanyId\":10,\"CompanyLink\":{\"Name\":\"Studio B\"}}]}");
        Replies.signIn(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyPageActivity.class).putExtra("id", 9);
        CompanyPageActivity activity = Robolectric.buildActivity(CompanyPageActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_company_name);
        PostDetailActivityTest.waitFor(() -> name.getText().length() > 0);
        assertEquals("Studio A", name.getText().toString());

        ((ViewPager) activity.findViewById(R.id.vp_fragments)).setCurrentItem(1);
        RecyclerView jobs = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompanyPostFragment).findFirst().get().getView().findViewById(2131365319);
        PostDetailActivityTest.waitFor(() -> jobs.getAdapter().getItemCount() > 0);
        assertEquals(1, jobs.getAdapter().getItemCount());

        activity.findViewById(R.id.ib_toolbar).performClick();
        SharePopup2 menu = ReflectionHelpers.getField(activity, "collectPopup");
        RecyclerView items = menu.getContentView().findViewById(R.id.recycler_view_shared);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, 1920);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        PostDetailActivityTest.waitFor(menu::isFirstItemEnabled);
        assertTrue(menu.isFirstItemEnabled());
        assertEquals("9", server.records("recruitmentCollections").get(0).get("CollectionRefId").getAsString());
        assertEquals("7", server.records("recruitmentCollections").get(0).get("UserId").getAsString());
    }
}
