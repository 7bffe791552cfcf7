/*
 * Opens a job's page, follows its company row to the company page, and checks that page's header,
 * its 在招职位 list and the collect action against the records passed to JobScreens.login. The job
 * page's click yields the Intent that builds CompanyPageActivity, so the two activities must run
 * in that order. Screen conditions are polled through JobScreens.idleUntil, and each assertTrue
 * checks the boolean it returns. The half-second sleeps put each click at least 500 ms after the
 * one before.
 */
package com.belvelix.cgxueba.view.company.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import app.popup2.SharePopup2;
import server.ServerStandIn;

/**
 * H3: from a job's page the company row opens the company page, which shows the stand-in's company
 * with its logo and, on its 在招职位 tab, that company's two open jobs on the phone's screen with
 * no second 返回; collecting it from the toolbar menu is stored beside a job collected before.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageActivityTest {

    @Test
    public void companyJobsAndCollect() throws Exception {
        String logo = JobScreens.picture();
        // Jobs 51 and 53 belong to company 9 and job 52 to company 10, so the company page should
        // list two jobs, matching JobsCount 2. The one collection already stored is job 52, with
        // CollectionType 1.
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"companies\":[{\"CompanyId\":9,\"Name\":\"Studio A\",\"Type\":\"Game\",\"JobsCount\":2,\"HeadPortrait\":\"" + logo + "\"}],"
                + "\"jobs\":[{\"JobId\":51,\"JobName\":\"Modeler\",\"CompanyId\":9,\"CompanyLink\":{\"CompanyId\":9,\"Name\":\"Studio A\"}},"
                + "{\"JobId\":53,\"JobName\":\"Rigger\",\"CompanyId\":9,\"CompanyLink\":{\"CompanyId\":9,\"Name\":\"Studio A\"}},"
                + "{\"JobId\":52,\"JobName\":\"Animator\",\"CompanyId\":10,\"CompanyLink\":{\"CompanyId\":10,\"Name\":\"Studio B\"}}],"
                + "\"recruitmentCollections\":[{\"UserId\":7,\"CollectionRefId\":52,\"CollectionType\":1}]}");
        Intent job = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("id", 51);
        Activity jobPage = Robolectric.buildActivity(PostDetailActivity.class, job).setup().get();
        View jobRoot = jobPage.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(jobRoot, "Studio A") != null));
        Thread.sleep(500);
        jobPage.findViewById(R.id.rl_company_info).performClick();
        // The click only starts an activity, so the started Intent is taken from the shadow and
        // used to build the company page by hand.
        Intent open = shadowOf(jobPage).getNextStartedActivity();

        CompanyPageActivity activity = Robolectric.buildActivity(CompanyPageActivity.class, open).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "Studio A") != null));
        assertTrue(JobScreens.idleUntil(() -> JobScreens.pictured(root, R.id.iv_company_icon)));
        assertTrue(JobScreens.texts(root).contains("Game"));
        // The tab's label carries JobsCount, so 2 gives 在招职位（2）; the tap returns false, failing
        // the assertion, if no view shows that text.
        assertTrue(Screens.tap(root, "在招职位（2）"));
        // both open jobs show on the phone's screen (the pager scrolls as it is drawn), under the
        // page's one 返回
        assertTrue(JobScreens.idleUntil(() -> { activity.findViewById(R.id.vp_fragments).computeScroll();
            return Screens.findOnScreen(root, "Modeler") != null && Screens.findOnScreen(root, "Rigger") != null; }));
        // Job 52 belongs to company 10, so its name must be absent from every text under the page.
        assertFalse(JobScreens.texts(root).contains("Animator"));
        // frequency counts matching entries in the list of all texts, so a second 返回 from a nested
        // screen would make it 2.
        assertEquals(1, Collections.frequency(Screens.texts(root), "返回"));

        Thread.sleep(500);
        activity.findViewById(R.id.ib_toolbar).performClick();
        // collectPopup is read by reflection, so the test depends on that field name.
        SharePopup2 menu = ReflectionHelpers.getField(activity, "collectPopup");
        assertTrue(JobScreens.idleUntil(() -> Screens.tap(menu.getContentView(), "收藏")));
        assertTrue(JobScreens.idleUntil(menu::isFirstItemEnabled));
        // Index 0 is the seeded job collection, so the new record is the second. Its
        // CollectionType is 0 here, against 1 for job 52, and its CollectionRefId 9 is the
        // company.
        JsonObject collected = server.records("recruitmentCollections").get(1);
        assertEquals("9", collected.get("CollectionRefId").getAsString());
        assertEquals("0", collected.get("CollectionType").getAsString());
        assertEquals("7", collected.get("UserId").getAsString());
    }
}
