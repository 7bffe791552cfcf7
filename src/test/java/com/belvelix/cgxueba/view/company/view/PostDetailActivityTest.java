package com.belvelix.cgxueba.view.company.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.popup2.SharePopup2;
import server.ServerStandIn;

/**
 * H2: a job's page (as a job link or a job row opens it) shows the stand-in's job and company; the
 * user sends a resume, confirms seeing the company's phone, which the stand-in records and the page
 * then shows, and collects the job from the toolbar menu beside a company collected before.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    @Test
    public void sendResumeSeeContactsAndCollect() throws Exception {
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"jobs\":[{\"JobId\":51,\"JobName\":\"Modeler\",\"CityName\":\"Xian\",\"Wage\":\"8k\",\"Responsibilities\":\"Model props\","
                + "\"CompanyLink\":{\"CompanyId\":9,\"Name\":\"Studio A\",\"CompanyMobile\":\"029-1234\"}}],"
                + "\"recruitmentCollections\":[{\"UserId\":7,\"CollectionRefId\":9,\"CollectionType\":0}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("id", 51);
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "Modeler") != null));
        String shown = JobScreens.texts(root);
        assertTrue(shown, shown.contains("Studio A") && shown.contains("8k") && shown.contains("Model props"));
        assertFalse(shown, shown.contains("职位不存在"));

        Screens.find(root, "投递简历").performClick();
        assertTrue(JobScreens.idleUntil(() -> !server.records("deliveries").isEmpty()));
        assertEquals("51", server.records("deliveries").get(0).get("JobId").getAsString());
        assertEquals("7", server.records("deliveries").get(0).get("UserId").getAsString());

        Thread.sleep(500);
        Screens.find(root, "查看手机号").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "联系电话：029-1234") != null));
        assertEquals("9", server.records("contactViews").get(0).get("CompanyId").getAsString());

        Thread.sleep(500);
        activity.findViewById(R.id.ibAdd).performClick();
        SharePopup2 menu = ReflectionHelpers.getField(activity, "popupWindow");
        assertTrue(JobScreens.idleUntil(() -> Screens.tap(menu.getContentView(), "收藏")));
        assertTrue(JobScreens.idleUntil(menu::isFirstItemEnabled));
        JsonObject collected = server.records("recruitmentCollections").get(1);
        assertEquals("51", collected.get("CollectionRefId").getAsString());
        assertEquals("1", collected.get("CollectionType").getAsString());
    }
}
