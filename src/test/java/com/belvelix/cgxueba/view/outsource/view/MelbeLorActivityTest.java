/*
 * Three tests each seed a user and projects through JobScreens.login, then open each screen from
 * the intent the one before it started. The first follows a project from the 外包 tab of
 * FindActivity to MelbeLorActivity, applies with a remark and checks the stored application. It
 * then goes back to the find screen, which is still built, to filter by tag. The second opens
 * project 31's page by its id extra and follows the popup's item_shield entry to the chat list.
 * The third follows 查看 to ApplicantActivity and recreates it.
 */
package com.belvelix.cgxueba.view.outsource.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home_find.view.FindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ServerStandIn;

/**
 * G1: a user with outsourcing access opens 发现, its 外包 tab lists the server's projects (two on
 * the phone's screen with their authors' pictures), a project
 * opens its page, 立即报名 with a short introduction is stored as an application, and the type filter
 * (one line an option, 确定 below them) lists the projects of the tag chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class MelbeLorActivityTest {

    @Test
    public void projectFromFindIsAppliedFor() throws Exception {
        // The same picture is used as the head image of both projects, so each row's head portrait
        // has an image to load.
        String head = JobScreens.picture();
        // Project 32 is tagged 4 (Props) and project 31 is tagged 5 (Scenes). Only 31 carries the
        // fields the page checks later: one resource of MomorySize 2, shown as 2.0M, and one
        // AttendUsers entry, shown as 已报名1人.
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"MicoResumeState\":1,\"IsCGWStudent\":true}],"
                + "\"files\":[" + JobScreens.PICTURE_FILE + "],\"tags\":[{\"TagId\":4,\"Name\":\"Props\"},{\"TagId\":5,\"Name\":\"Scenes\"}],"
                + "\"projects\":[{\"ProjectId\":32,\"Tags\":\"4\",\"ProjectTraceId\":132,\"ProjectName\":\"Forest props\",\"UserId\":9,\"HeadImageUrl\":\"" + head + "\"},"
                + "{\"ProjectId\":31,\"Tags\":\"5\",\"HeadImageUrl\":\"" + head + "\",\"ProjectTraceId\":131,\"ProjectName\":\"Castle concept\",\"Description\":\"Three views\","
                + "\"ProjectMoney\":500,\"Purpose\":\"game\",\"Deadline\":5,\"UserId\":9,\"AttendUsers\":[{\"UserId\":8}],"
                + "\"Resource\":[{\"FileName\":\"brief.pdf\",\"MomorySize\":2,\"Url\":\"files/brief.pdf\"}],"
                + "\"ProjectCreateUserInfo\":{\"UserId\":9,\"NickName\":\"Studio B\"}}]}");
        Activity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        View findRoot = find.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(findRoot, "外包") != null));
        Screens.tap(findRoot, "外包");
        assertTrue(JobScreens.idleUntil(() -> Screens.find(findRoot, "Castle concept") != null));
        // Screens.find returns the view that holds the text. Climbing parents until the parent is
        // a RecyclerView yields the row itself, which takes the click below.
        View row = Screens.find(findRoot, "Castle concept");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The tab's list is kept here; it is also the starting point for finding the type filter
        // later.
        RecyclerView list = (RecyclerView) row.getParent();
        // both rows show on the phone's screen beside their authors' pictures
        assertTrue(JobScreens.idleUntil(() -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(0).findViewById(R.id.iv_head_portrait)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) list.getChildAt(1).findViewById(R.id.iv_head_portrait)).getDrawable() instanceof BitmapDrawable));
        // Both names must be on the visible screen, not merely somewhere in the view tree.
        assertNotNull(Screens.findOnScreen(findRoot, "Forest props"));
        assertNotNull(Screens.findOnScreen(findRoot, "Castle concept"));
        // Lets more than half a second of wall time pass before the row is tapped.
        Thread.sleep(500);
        row.performClick();

        // getNextStartedActivity returns, and consumes, the intent the row's click started, so the
        // page gets whatever extras the list put in it.
        Intent detail = shadowOf(find).getNextStartedActivity();
        assertNotNull(detail);
        Activity page = Robolectric.buildActivity(MelbeLorActivity.class, detail).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "立即报名") != null));
        assertTrue(JobScreens.texts(root).contains("Castle concept"));
        // A resource row's texts read as the file name, the size (MomorySize 2 shown as 2.0M) and
        // the download label, joined by newlines.
        assertTrue(JobScreens.texts(root).contains("brief.pdf\n2.0M\n下载"));
        assertTrue(JobScreens.texts(root).contains("已报名1人"));
        Screens.find(root, "立即报名").performClick();
        // This wait's result is not asserted; if no dialog opened, the next line fails on a null
        // dialog.
        JobScreens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText("Five years of props");
        // 确定 sends the application; the page then shows 已报名, which the wait below checks.
        server.Screens.tapInDialog("确定");

        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "已报名") != null));
        // The stored application carries the project's trace id 131, not its ProjectId 31,
        // together with the typed remark and the signed-in user 7.
        assertEquals(131, standIn.records("applications").get(0).get("ProjectTraceId").getAsInt());
        assertEquals("Five years of props", standIn.records("applications").get(0).get("Remark").getAsString());
        assertEquals(7, standIn.records("applications").get(0).get("UserId").getAsInt());

        // the 外包 tab's type filter: each option one line, 确定 below them lists only the Props project
        View tab = list;
        // Climbs from the list until an ancestor holds ll_type_option_root. findViewById searches
        // the whole subtree, so the first such ancestor is the nearest view that encloses the
        // filter.
        while (tab.findViewById(R.id.ll_type_option_root) == null) {
            tab = (View) tab.getParent();
        }
        tab.findViewById(R.id.ll_type_option_root).performClick();
        assertTrue(JobScreens.idleUntil(() -> Screens.findOnScreen(findRoot, "Props") != null));
        View props = Screens.find(findRoot, "Props");
        // An option as tall as its parent shows that the parent holds that option's line alone.
        assertEquals(props.getHeight(), ((View) props.getParent()).getHeight());
        Screens.tap(findRoot, "Props");
        assertNotNull(Screens.findOnScreen(findRoot, "确定"));
        Screens.tap(findRoot, "确定");
        // With Props (tag 4) chosen, only project 32 may stay on screen and project 31 must be
        // gone.
        assertTrue(JobScreens.idleUntil(() -> Screens.findOnScreen(findRoot, "Castle concept") == null
                && Screens.findOnScreen(findRoot, "Forest props") != null));
    }

    /** A moderator's 屏蔽 on a project's page lists the chats about it, two on the phone's screen. */
    @Test
    public void moderatorSeesTheProjectsChats() throws Exception {
        String head = JobScreens.picture();
        // User 7 carries one purview, 97. Both talk sessions belong to project 31 and use the same
        // picture, so the head-image check can pass on either row.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"MicoResumeState\":1,\"IsCGWStudent\":true,\"PurviewData\":{\"Purviews\":[{\"PurviewId\":97}]}}],"
                + "\"files\":[" + JobScreens.PICTURE_FILE + "],\"projects\":[{\"ProjectId\":31,\"ProjectTraceId\":131,\"ProjectName\":\"Castle concept\","
                + "\"Deadline\":5,\"UserId\":9,\"ProjectCreateUserInfo\":{\"UserId\":9,\"NickName\":\"Studio B\"}}],\"talkSessions\":["
                + chat(1, "Cy", head, "Is it still open?") + "," + chat(2, "Di", head, "Sent my portfolio") + "]}");
        // The page is opened with the id extra set to 31, the ProjectId, without going through the
        // find screen.
        Activity page = Robolectric.buildActivity(MelbeLorActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MelbeLorActivity.class).putExtra("id", 31)).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "立即报名") != null));
        // The more button opens a popup window; its item_shield entry starts the chat list, which
        // is built from that started intent.
        page.findViewById(R.id.more).performClick();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_shield).performClick();
        Activity chats = Robolectric.buildActivity(com.belvelix.cgxueba.view.outsource_talk.view.TalkProfileForProjectActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        View list = chats.getWindow().getDecorView();
        // The page's texts are the assertion's message, shown if the wait fails.
        assertTrue(JobScreens.texts(list), JobScreens.idleUntil(() -> Screens.findOnScreen(list, "Cy") != null
                && Screens.findOnScreen(list, "Sent my portfolio") != null && JobScreens.pictured(list, R.id.iv_item_list_talk_out_source_head)));
    }

    /** 查看 beside the applicant count lists the applicants, who stay listed when the phone turns. */
    @Test
    public void applicantsStayListedWhenThePhoneTurns() throws Exception {
        // Project 31 has one applicant, Cy (user 8), so the page shows 已报名1人 and the list must
        // show Cy.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"projects\":[{\"ProjectId\":31,\"ProjectTraceId\":131,"
                + "\"ProjectName\":\"Castle concept\",\"Deadline\":5,\"UserId\":9,\"AttendUsers\":[{\"UserId\":8,\"NickName\":\"Cy\"}],"
                + "\"ProjectCreateUserInfo\":{\"UserId\":9,\"NickName\":\"Studio B\"}}]}");
        Activity page = Robolectric.buildActivity(MelbeLorActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MelbeLorActivity.class).putExtra("id", 31)).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "已报名1人") != null));
        Screens.tap(root, "查看");
        // recreate() destroys and rebuilds the activity as a configuration change would, so the
        // wait below checks the list after the rebuild.
        ActivityController<ApplicantActivity> applicants = Robolectric.buildActivity(ApplicantActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().recreate();
        View list = applicants.get().getWindow().getDecorView();
        assertTrue(JobScreens.texts(list), JobScreens.idleUntil(() -> Screens.findOnScreen(list, "Cy") != null));
    }

    /**
     * Builds one talk session on project 31. The name, picture and words go into the JSON as they
     * are, so they must hold no quote or backslash.
     */
    private static String chat(int id, String name, String picture, String words) {
        return "{\"TalkSessionId\":" + id + ",\"ProjectId\":31,\"ShowName\":\"" + name + "\",\"ShowHeadImgUrl\":\"" + picture
                + "\",\"TalkContent\":{\"ContentType\":0,\"Content\":\"" + words + "\"}}";
    }
}
