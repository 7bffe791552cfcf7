/*
 * Walks from the home screen through search into a job's page, then drives that page's three
 * actions, checking each in the server's records: sending a resume, showing the company phone
 * after a confirm dialog, and collecting from the toolbar menu. Each screen after the first is
 * built with LoginFlow.open from what LoginFlow.next takes from the screen before, so the steps
 * must run in order. A second test opens a job that has no company link straight from an Intent
 * and checks that its text still loads.
 */
package com.belvelix.cgxueba.view.company.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.community_search.CommunitySearchActivity;
import com.belvelix.cgxueba.view.home.MainActivity;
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
import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * H2: the home search's 招聘 tab lists the stand-in's two matching jobs with their logos on the
 * phone's screen, and a job's row opens its page, which shows the job and company; the user sends
 * a resume, confirms seeing the company's phone, which the stand-in records and the page then
 * shows, and collects the job from the toolbar menu beside a company collected before.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    @Test
    public void sendResumeSeeContactsAndCollect() throws Exception {
        String logo = JobScreens.picture();
        // The query Modeler matches both job names, Modeler and Prop Modeler, each from its own
        // company with the same logo. Company 9 carries the phone number the contact step expects
        // later. The one seeded collection is company 9, with CollectionType 0.
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"jobs\":["
                + "{\"JobId\":51,\"JobName\":\"Modeler\",\"CityName\":\"Xian\",\"Wage\":\"8k\",\"Responsibilities\":\"Model props\","
                + "\"CompanyLink\":{\"CompanyId\":9,\"Name\":\"Studio A\",\"CompanyMobile\":\"029-1234\",\"HeadPortrait\":\"" + logo + "\"}},"
                + "{\"JobId\":52,\"JobName\":\"Prop Modeler\",\"CompanyLink\":{\"CompanyId\":10,\"Name\":\"Studio B\",\"HeadPortrait\":\"" + logo + "\"}}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"recruitmentCollections\":[{\"UserId\":7,\"CollectionRefId\":9,\"CollectionType\":0}]}");
        // home -> 搜索 -> Modeler -> 招聘: both jobs show with their logos; the first opens its page
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(main.getWindow().getDecorView(), "搜索") != null));
        Thread.sleep(600);
        LoginFlow.click(Screens.find(main.getWindow().getDecorView(), "搜索"));
        CommunitySearchActivity search = LoginFlow.open(CommunitySearchActivity.class, LoginFlow.next(main));
        View page = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.et_input)).setText("Modeler");
        LoginFlow.click(search.findViewById(R.id.tv_search));
        assertTrue(JobScreens.idleUntil(() -> Screens.tap(page, "招聘")));
        // the pager scrolls as it is drawn (Robolectric draws nothing)
        assertTrue(JobScreens.idleUntil(() -> { search.findViewById(R.id.vp).computeScroll(); return Screens.findOnScreen(page, "Prop Modeler") != null
                && JobScreens.pictured((View) Screens.find(page, "Prop Modeler").getParent().getParent(), R.id.mTvCompanyImg); }));
        for (String shown : new String[]{"Modeler", "Studio A", "Prop Modeler", "Studio B"}) {
            assertNotNull(shown, Screens.findOnScreen(page, shown));
        }
        Thread.sleep(600);
        // The lookup is made within the pager, and the target is job 51's row, the one whose page
        // then shows 8k and Model props.
        LoginFlow.click(Screens.findOnScreen(search.findViewById(R.id.vp), "Modeler"));
        PostDetailActivity activity = LoginFlow.open(PostDetailActivity.class, LoginFlow.next(search));
        View root = activity.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "Model props") != null));
        String shown = JobScreens.texts(root);
        // The joined screen text is the assertion message, so a failure prints what the page
        // showed.
        assertTrue(shown, shown.contains("Studio A") && shown.contains("8k") && shown.contains("Model props"));
        assertFalse(shown, shown.contains("职位不存在"));

        Screens.find(root, "投递简历").performClick();
        assertTrue(JobScreens.idleUntil(() -> !server.records("deliveries").isEmpty()));
        // deliveries starts empty, so the first record is this resume, carrying job 51, user 7 and
        // the job's name.
        assertEquals("51", server.records("deliveries").get(0).get("JobId").getAsString());
        assertEquals("7", server.records("deliveries").get(0).get("UserId").getAsString());
        assertEquals("Modeler", server.records("deliveries").get(0).get("JobName").getAsString());

        Thread.sleep(500);
        Screens.find(root, "查看手机号").performClick();
        // Idling the main looper lets the confirm dialog show before ShadowDialog.getLatestDialog
        // reads it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // The number comes from the job's CompanyLink, 029-1234, and the contactViews record names
        // company 9.
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "联系电话：029-1234") != null));
        assertEquals("9", server.records("contactViews").get(0).get("CompanyId").getAsString());

        Thread.sleep(500);
        activity.findViewById(R.id.ibAdd).performClick();
        // popupWindow is a field name read by reflection.
        SharePopup2 menu = ReflectionHelpers.getField(activity, "popupWindow");
        assertTrue(JobScreens.idleUntil(() -> Screens.tap(menu.getContentView(), "收藏")));
        assertTrue(JobScreens.idleUntil(menu::isFirstItemEnabled));
        // Index 0 holds the seeded company collection, so this job's collection is the second. Its
        // CollectionType is 1 for job 51, against 0 for company 9.
        JsonObject collected = server.records("recruitmentCollections").get(1);
        assertEquals("51", collected.get("CollectionRefId").getAsString());
        assertEquals("1", collected.get("CollectionType").getAsString());
    }

    @Test
    public void jobWithoutCompanyOpens() throws Exception {
        // Job 53 has no CompanyLink at all, and no company is seeded.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"jobs\":[{\"JobId\":53,\"JobName\":\"Rigger\",\"Responsibilities\":\"Rig heroes\"}]}");
        PostDetailActivity activity = LoginFlow.open(PostDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("id", 53));
        View root = activity.getWindow().getDecorView();
        // The check passes once the job's Responsibilities text shows, so the page must load even
        // without a company; on failure the screen text is printed.
        assertTrue(JobScreens.texts(root), JobScreens.idleUntil(() -> Screens.find(root, "Rig heroes") != null));
    }
}
