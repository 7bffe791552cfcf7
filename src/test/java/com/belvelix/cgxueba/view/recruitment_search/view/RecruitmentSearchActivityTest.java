package com.belvelix.cgxueba.view.recruitment_search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.company.view.PostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * H1: the user types a job's name and taps 搜索; the jobs tab, under its filter bar, lists the
 * stand-in's matching job with its company, and tapping the row opens that job. (The first
 * commit switches the Find screen's recruitment tab off, so no tap reaches this screen.)
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentSearchActivityTest {

    @Test
    public void searchShowsTheMatchingJob() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"jobs\":[{\"JobId\":51,\"JobName\":\"Modeler\",\"CityName\":\"Xian\",\"CompanyLink\":{\"Name\":\"Studio A\"}},"
                + "{\"JobId\":52,\"JobName\":\"Animator\",\"CityName\":\"Xian\",\"CompanyLink\":{\"Name\":\"Studio B\"}}]}");
        RecruitmentSearchActivity activity = Robolectric.buildActivity(RecruitmentSearchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ((EditText) activity.findViewById(R.id.et_input_search)).setText("Modeler");
        Screens.find(root, "搜索").performClick();

        View jobs = activity.findViewById(R.id.rcv_recruit_list);
        assertTrue(JobScreens.idleUntil(() -> Screens.find(jobs, "Modeler") != null));
        String shown = JobScreens.texts(root);
        assertTrue(shown, shown.contains("Studio A") && shown.contains("城市") && shown.contains("排序"));
        assertFalse(shown, shown.contains("Animator"));
        Thread.sleep(500);
        assertTrue(Screens.tap(jobs, "Modeler"));
        Intent job = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(51, job.getIntExtra("id", 0));
    }
}
