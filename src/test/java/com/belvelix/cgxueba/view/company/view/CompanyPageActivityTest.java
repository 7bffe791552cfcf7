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

import app.popup2.SharePopup2;
import server.ServerStandIn;

/**
 * H3: from a job's page the company row opens the company page, which shows the stand-in's company
 * with its logo and, on its 在招职位 tab, that company's open jobs; collecting it from the toolbar
 * menu is stored beside a job collected before.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageActivityTest {

    @Test
    public void companyJobsAndCollect() throws Exception {
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"companies\":[{\"CompanyId\":9,\"Name\":\"Studio A\",\"Type\":\"Game\",\"JobsCount\":1}],"
                + "\"jobs\":[{\"JobId\":51,\"JobName\":\"Modeler\",\"CompanyId\":9,\"CompanyLink\":{\"CompanyId\":9,\"Name\":\"Studio A\"}},"
                + "{\"JobId\":52,\"JobName\":\"Animator\",\"CompanyId\":10,\"CompanyLink\":{\"CompanyId\":10,\"Name\":\"Studio B\"}}],"
                + "\"recruitmentCollections\":[{\"UserId\":7,\"CollectionRefId\":52,\"CollectionType\":1}]}");
        Intent job = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("id", 51);
        Activity jobPage = Robolectric.buildActivity(PostDetailActivity.class, job).setup().get();
        View jobRoot = jobPage.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(jobRoot, "Studio A") != null));
        Thread.sleep(500);
        jobPage.findViewById(R.id.rl_company_info).performClick();
        Intent open = shadowOf(jobPage).getNextStartedActivity();

        CompanyPageActivity activity = Robolectric.buildActivity(CompanyPageActivity.class, open).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "Studio A") != null));
        assertTrue(Screens.seen(activity.findViewById(R.id.iv_company_icon)));
        assertTrue(JobScreens.texts(root).contains("Game"));
        Screens.find(root, "在招职位（1）").performClick();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "Modeler") != null));
        assertFalse(JobScreens.texts(root).contains("Animator"));

        Thread.sleep(500);
        activity.findViewById(R.id.ib_toolbar).performClick();
        SharePopup2 menu = ReflectionHelpers.getField(activity, "collectPopup");
        assertTrue(JobScreens.idleUntil(() -> Screens.tap(menu.getContentView(), "收藏")));
        assertTrue(JobScreens.idleUntil(menu::isFirstItemEnabled));
        JsonObject collected = server.records("recruitmentCollections").get(1);
        assertEquals("9", collected.get("CollectionRefId").getAsString());
        assertEquals("0", collected.get("CollectionType").getAsString());
        assertEquals("7", collected.get("UserId").getAsString());
    }
}
