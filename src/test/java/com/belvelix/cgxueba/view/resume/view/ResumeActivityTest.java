/*
 * Walks the path from the 外包 project list to an applicant's micro-resume and then to an
 * invitation. Each screen is built from the intent its predecessor started, found through
 * Robolectric's shadow of that predecessor. The seeded server data fixes what every later
 * assertion expects to see and what the recorded invitation must hold. The test runs with an
 * h2000dp qualifier, which gives a 2000dp-tall screen.
 */
package com.belvelix.cgxueba.view.resume.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home_find.view.FindActivity;
import com.belvelix.cgxueba.view.outsource.view.ApplicantActivity;
import com.belvelix.cgxueba.view.outsource.view.MelbeLorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ServerStandIn;

/**
 * G8: a project's applicants (发现 -> 外包 -> a project -> 查看) open an applicant's micro-resume,
 * which shows the freelancer with their rates, introduction and ratings; 邀请TA offers my own
 * projects, and the one chosen is kept as the invitation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ResumeActivityTest {

    @Test
    public void applicantsResumeShowsRatingsAndInvitesToMyProject() throws Exception {
        // Seeds the logged-in user 7, project 31 owned by user 9 with applicant 8 (Bo), project 40
        // owned by user 7, Bo's resume, and one appraisal of Bo.
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"MicoResumeState\":1,\"IsCGWStudent\":true}],"
                + "\"projects\":[{\"ProjectId\":31,\"ProjectTraceId\":131,\"Ranking\":2,\"ProjectName\":\"Castle concept\",\"Description\":\"Three views\","
                + "\"ProjectMoney\":500,\"Purpose\":\"game\",\"Deadline\":5,\"UserId\":9,\"AttendUsers\":[{\"UserId\":8,\"NickName\":\"Bo\"}],"
                + "\"Resource\":[],\"ProjectCreateUserInfo\":{\"UserId\":9,\"NickName\":\"Studio B\"}},"
                + "{\"ProjectId\":40,\"ProjectTraceId\":140,\"Ranking\":1,\"ProjectName\":\"Dragon rig\",\"Description\":\"Rig\",\"ProjectMoney\":300,"
                + "\"Purpose\":\"film\",\"Deadline\":3,\"UserId\":7,\"Resource\":[],\"ProjectCreateUserInfo\":{\"UserId\":7,\"NickName\":\"Ann\"}}],"
                + "\"resumes\":[{\"UserId\":8,\"Resume\":{\"UserId\":8,\"Nickname\":\"Bo\",\"Sex\":\"1\",\"FinishRate\":90,"
                + "\"QualityScore\":5,\"CommunicationScore\":4,\"Description\":\"Props and scenes\"},\"Works\":[]}],"
                + "\"appraisals\":[{\"AppraiseId\":5,\"UserId\":8,\"Nickname\":\"Studio C\",\"Score\":5,\"ProjectName\":\"Old job\","
                + "\"Appraise\":\"On time, clean topology\",\"Ranking\":1}],\"applications\":[]}");
        // FindActivity is built directly, so the test does not go through the home screen.
        Activity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        View findRoot = find.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(findRoot, "外包") != null));
        Screens.find(findRoot, "外包").performClick();
        assertTrue(Screens.idleUntil(() -> Screens.find(findRoot, "Castle concept") != null));
        Thread.sleep(500);
        Screens.tap(findRoot, "Castle concept");

        // The project page is built from the intent that the tap on Castle concept started from
        // FindActivity.
        Activity project = Robolectric.buildActivity(MelbeLorActivity.class, shadowOf(find).getNextStartedActivity()).setup().get();
        View projectRoot = project.getWindow().getDecorView();
        // Project 31 lists exactly one entry in AttendUsers, which matches the count of 1 in
        // 已报名1人.
        assertTrue(Screens.idleUntil(() -> Screens.find(projectRoot, "已报名1人") != null));
        Thread.sleep(500);
        Screens.tap(projectRoot, "查看");

        Activity applicants = Robolectric.buildActivity(ApplicantActivity.class, shadowOf(project).getNextStartedActivity()).setup().get();
        View list = applicants.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(list, "Bo") != null));
        Thread.sleep(500);
        View avatar = applicants.findViewById(R.id.riv_avatar);
        assertTrue(Screens.seen(avatar));
        avatar.performClick();

        Activity resume = Robolectric.buildActivity(ResumeActivity.class, shadowOf(applicants).getNextStartedActivity()).setup().get();
        View page = resume.getWindow().getDecorView();
        // The appraisal text is the value waited for; the containsAll check on the next line
        // assumes the rest of the page has loaded along with it.
        assertTrue(Screens.idleUntil(() -> Screens.texts(page).contains("On time, clean topology")));
        // 90% comes from FinishRate 90, and 4 from CommunicationScore; 5 matches both QualityScore
        // and the appraisal's Score. The failure message prints every text on the page.
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).containsAll(Arrays.asList("Bo", "90%", "5", "4", "Props and scenes", "Studio C", "Old job", "联系TA", "邀请TA")));
        Thread.sleep(500);
        assertTrue(Screens.tap(page, "邀请TA"));

        // The list of projects to invite to is the application's latest popup window.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.find(sheet, "Dragon rig") != null));
        // Only projects owned by user 7 are offered, so project 31, owned by user 9, must be
        // absent.
        assertTrue(Screens.find(sheet, "Castle concept") == null);
        Screens.tap(sheet, "Dragon rig");
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertTrue(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定邀请TA参加项目（Dragon rig）吗？") != null);
        // This is server.Screens, a different class from the imported
        // com.belvelix.cgxueba.Screens.
        server.Screens.tapInDialog("邀请");

        // Waits until the invitation reaches the server's applications records; the seed starts
        // that list empty.
        assertTrue(Screens.idleUntil(() -> !standIn.records("applications").isEmpty()));
        // BeInvitedUserId 8 is the applicant, ProjectId 40 is the chosen Dragon rig, and UserId 7
        // is the inviting, logged-in user.
        assertEquals(8, standIn.records("applications").get(0).get("BeInvitedUserId").getAsInt());
        assertEquals(40, standIn.records("applications").get(0).get("ProjectId").getAsInt());
        assertEquals(7, standIn.records("applications").get(0).get("UserId").getAsInt());
    }
}
