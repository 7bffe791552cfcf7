package com.belvelix.cgxueba.view.recruitment_search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
 * stand-in's matching jobs; 城市's 确定 shows below the city lists on the phone's screen, and 上海
 * keeps that city's two jobs with their companies and logos; 筛选's confirm reads 确定 while
 * nothing is chosen, and 本科 narrows the list to the job that asks for it; tapping the row opens that job. (The first commit switches the Find screen's recruitment
 * tab off, so no tap reaches this screen.)
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentSearchActivityTest {

    @Test
    public void searchShowsTheMatchingJobsAndAFilterNarrowsThem() throws Exception {
        String logo = JobScreens.picture();
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"cities\":[{\"City\":{\"CityId\":1,\"CityName\":\"上海\"},\"Areas\":[]},{\"City\":{\"CityId\":2,\"CityName\":\"北京\"},\"Areas\":[]}],\"jobs\":["
                + "{\"JobId\":54,\"JobName\":\"Rig Modeler\",\"CityId\":2,\"CompanyLink\":{\"Name\":\"Studio D\"}},"
                + "{\"JobId\":51,\"JobName\":\"Modeler\",\"CityId\":1,\"EducationId\":3,\"CompanyLink\":{\"Name\":\"Studio A\",\"HeadPortrait\":\"" + logo + "\"}},"
                + "{\"JobId\":52,\"JobName\":\"Prop Modeler\",\"CityId\":1,\"EducationId\":1,\"CompanyLink\":{\"Name\":\"Studio B\",\"HeadPortrait\":\"" + logo + "\"}},"
                + "{\"JobId\":53,\"JobName\":\"Animator\",\"CompanyLink\":{\"Name\":\"Studio C\"}}]}");
        RecruitmentSearchActivity activity = Robolectric.buildActivity(RecruitmentSearchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ((EditText) activity.findViewById(R.id.et_input_search)).setText("Modeler");
        Screens.find(root, "搜索").performClick();

        RecyclerView jobs = activity.findViewById(R.id.rcv_recruit_list);
        assertTrue(JobScreens.idleUntil(() -> Screens.find(jobs, "Rig Modeler") != null));
        assertTrue(Screens.tap(root, "城市"));
        assertTrue(JobScreens.idleUntil(() -> Screens.tap(root, "上海")));
        assertNotNull(Screens.findOnScreen(root, "确定"));
        assertTrue(Screens.tap(root, "确定"));
        assertTrue(JobScreens.idleUntil(() -> Screens.find(jobs, "Rig Modeler") == null && jobs.getChildCount() == 2
                && JobScreens.pictured(jobs.getChildAt(0), R.id.company_logo) && JobScreens.pictured(jobs.getChildAt(1), R.id.company_logo)));
        for (String shown : new String[]{"Modeler", "Studio A", "Prop Modeler", "Studio B", "上海", "排序"}) {
            assertNotNull(shown, Screens.findOnScreen(root, shown));
        }
        assertFalse(JobScreens.texts(root).contains("Animator"));

        assertTrue(Screens.tap(root, "筛选"));
        assertTrue(JobScreens.idleUntil(() -> Screens.findOnScreen(root, "本科") != null));
        assertNotNull(Screens.findOnScreen(root, "确定"));
        assertTrue(Screens.tap(root, "本科"));
        assertTrue(Screens.tap(root, "确定（1）"));
        assertTrue(JobScreens.idleUntil(() -> Screens.find(jobs, "Prop Modeler") == null && Screens.find(jobs, "Modeler") != null));

        Thread.sleep(500);
        assertTrue(Screens.tap(jobs, "Modeler"));
        Intent job = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(51, job.getIntExtra("id", 0));
    }
}
