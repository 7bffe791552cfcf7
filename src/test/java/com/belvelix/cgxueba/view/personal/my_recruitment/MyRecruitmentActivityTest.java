package com.belvelix.cgxueba.view.personal.my_recruitment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.company.view.PostDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Replies;
import server.ServerStandIn;

/** H5: My recruitment's "collected companies" entry lists the companies the user collected. */
@RunWith(RobolectricTestRunner.class)
public class MyRecruitmentActivityTest {

    @Test
    public void collectedCompaniesAreListed() throws Exception {
        ServerStandIn.start("{\"recruitmentCollections\":[{\"UserId\":7,\"CompanyId\":9,\"Name\":\"Studio A\"},"
                + "{\"UserId\":8,\"CompanyId\":10,\"Name\":\"Studio B\"}]}");
        Replies.signIn(7);
        MyRecruitmentActivity activity = Robolectric.buildActivity(MyRecruitmentActivity.class).setup().get();
        activity.findViewById(R.id.tv_collected_company).performClick();
        PostDetailActivityTest.waitFor(() -> activity.findViewById(R.id.rcv_collected) != null);

        RecyclerView companies = activity.findViewById(R.id.rcv_collected);
        PostDetailActivityTest.waitFor(() -> companies.getAdapter().getItemCount() > 0);
        companies.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        companies.layout(0, 0, 1080, 1920);
        assertEquals(1, companies.getAdapter().getItemCount());
        TextView name = companies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_name);
        assertEquals("Studio A", name.getText().toString());
    }
}
