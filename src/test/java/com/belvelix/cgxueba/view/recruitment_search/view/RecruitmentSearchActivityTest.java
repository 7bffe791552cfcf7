package com.belvelix.cgxueba.view.recruitment_search.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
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

/** H1: the user types a job's name and searches; the job list shows the stand-in's matching job. */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentSearchActivityTest {

    @Test
    public void searchShowsTheMatchingJob() throws Exception {
        ServerStandIn.start("{\"jobs\":[{\"JobId\":51,\"JobName\":\"Modeler\",\"CityName\":\"Xian\",\"CompanyLink\":{\"Name\":\"Studio A\"}},"
                + "{\"JobId\":52,\"JobName\":\"Animator\",\"CityName\":\"Xian\",\"CompanyLink\":{\"Name\":\"Studio B\"}}]}");
        Replies.signIn(7);
        RecruitmentSearchActivity activity = Robolectric.buildActivity(RecruitmentSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_search)).setText("Modeler");
        activity.findViewById(R.id.tv_search_sub).performClick();

        RecyclerView jobs = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchPostResultFragment).findFirst().get().getView().findViewById(R.id.rcv_recruit_list);
        PostDetailActivityTest.waitFor(() -> jobs.getAdapter().getItemCount() > 0);
        jobs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        jobs.layout(0, 0, 1080, 1920);
        assertEquals(1, jobs.getAdapter().getItemCount());
        View card = jobs.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Modeler", ((TextView) card.findViewById(R.id.item_job_name)).getText().toString());
        assertEquals("Studio A", ((TextView) card.findViewById(R.id.item_company_name)).getText().toString());
    }
}
