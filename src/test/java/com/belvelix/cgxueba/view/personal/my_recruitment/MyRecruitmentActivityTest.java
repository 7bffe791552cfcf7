/*
 * Two tests cover My recruitment. The first seeds companies, jobs, deliveries and collections,
 * where `CollectionType` 0 marks a company and 1 a job, plus entries owned by user 8. It walks
 * from the Me tab into `MyRecruitmentActivity`, opens 收藏的公司, 已投递 and 收藏的职位 in turn, and taps 返回
 * between them. Each list must hold only its own kind and only user 7's entries. The second test
 * builds the activity directly and makes the deliveries list fail with a null record. It then
 * removes that record and expects 刷新 to load the job.
 */
package com.belvelix.cgxueba.view.personal.my_recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ServerStandIn;

/**
 * H5: Me tab -> 我的求职 opens My recruitment; its 收藏的公司 entry lists the companies the user
 * collected, each as a row with its logo on the phone's screen, and neither a collected job nor
 * another user's company; 已投递 lists the user's two applied jobs, and 收藏的职位, under that
 * title, the two collected jobs (the first commit listed each under the other). When 已投递 fails
 * to load, its 刷新 button loads the jobs again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyRecruitmentActivityTest {

    @Test
    public void collectedCompaniesAndJobsAreListedApart() throws Exception {
        String logo = JobScreens.picture();
        // User 7 collects companies 9 and 11 and jobs 51 and 52, while user 8 collects company 10.
        // Studio B (company 10) has no logo and is also job 51's company link. If its name appears
        // under companies, either user 8's collection or a job collection has leaked in.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"companies\":[{\"CompanyId\":9,\"Name\":\"Studio A\",\"Type\":\"Game\",\"HeadPortrait\":\"" + logo + "\"},"
                + "{\"CompanyId\":10,\"Name\":\"Studio B\"},{\"CompanyId\":11,\"Name\":\"Studio C\",\"HeadPortrait\":\"" + logo + "\"}],"
                + "\"jobs\":[{\"JobId\":51,\"JobName\":\"Modeler\",\"CompanyLink\":{\"CompanyId\":10,\"Name\":\"Studio B\"}},{\"JobId\":52,\"JobName\":\"Rigger\"}],"
                + "\"deliveries\":[{\"UserId\":7,\"JobId\":55,\"JobName\":\"Animator\"},{\"UserId\":7,\"JobId\":56,\"JobName\":\"Lighter\"},{\"UserId\":8,\"JobId\":57,\"JobName\":\"Texturer\"}],"
                + "\"recruitmentCollections\":[{\"UserId\":7,\"CollectionRefId\":9,\"CollectionType\":0},{\"UserId\":7,\"CollectionRefId\":51,\"CollectionType\":1},"
                + "{\"UserId\":7,\"CollectionRefId\":52,\"CollectionType\":1},"
                + "{\"UserId\":7,\"CollectionRefId\":11,\"CollectionType\":0},{\"UserId\":8,\"CollectionRefId\":10,\"CollectionType\":0}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        View mainRoot = main.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(mainRoot, "我的求职") != null));
        Thread.sleep(500);
        Screens.find(mainRoot, "我的求职").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyRecruitmentActivity.class.getName(), open.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(MyRecruitmentActivity.class, open).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "收藏的公司") != null));
        Screens.find(root, "收藏的公司").performClick();
        RecyclerView companies = activity.findViewById(R.id.rcv_collected);
        // The poll needs exactly two rows, each with a loaded logo in `img_cover`, so a third row
        // or a missing picture keeps it waiting until it fails.
        assertTrue(JobScreens.idleUntil(() -> companies.getChildCount() == 2
                && JobScreens.pictured(companies.getChildAt(0), R.id.img_cover) && JobScreens.pictured(companies.getChildAt(1), R.id.img_cover)));
        // "Game" is company 9's `Type`, so the row shows the company type as well as its name.
        for (String shown : new String[]{"Studio A", "Game", "Studio C"}) {
            assertNotNull(shown, Screens.findOnScreen(root, shown));
        }
        String shown = JobScreens.texts(root);
        // The page must not show Studio B, the collected job Modeler, or 暂无.
        assertFalse(shown, shown.contains("Studio B") || shown.contains("Modeler") || shown.contains("暂无"));

        Thread.sleep(500);
        // The tap must succeed, taking the page back to the entries before the next one is opened.
        assertTrue(Screens.tap(root, "返回"));
        // Putting `Screens.tap` inside the poll retries until the 已投递 entry can be tapped.
        assertTrue(JobScreens.idleUntil(() -> Screens.tap(root, "已投递")));
        assertTrue(JobScreens.idleUntil(() -> Screens.findOnScreen(root, "Animator") != null && Screens.findOnScreen(root, "Lighter") != null));
        shown = JobScreens.texts(root);
        // Texturer is user 8's delivery. Studio A and Modeler are collections, so none of them
        // belong on the applied list.
        assertFalse(shown, shown.contains("Studio A") || shown.contains("Modeler") || shown.contains("Texturer"));

        Thread.sleep(500);
        assertTrue(Screens.tap(root, "返回"));
        assertTrue(JobScreens.idleUntil(() -> Screens.tap(root, "收藏的职位")));
        // Both collected jobs must show. Job 52 has no company link, so the list cannot rely on
        // one.
        assertTrue(JobScreens.idleUntil(() -> Screens.findOnScreen(root, "Modeler") != null && Screens.findOnScreen(root, "Rigger") != null));
        shown = JobScreens.texts(root);
        assertNotNull(Screens.findOnScreen(root, "收藏的职位"));
        // The page must show 收藏的职位 as its own title, with no delivery and no 收到的邀请 or 已投递 label.
        assertFalse(shown, shown.contains("Animator") || shown.contains("收到的邀请") || shown.contains("已投递"));
    }

    @Test
    public void refreshAfterAFailedLoadListsTheAppliedJobs() throws Exception {
        // Only one delivery is seeded, so after the refresh the list shows just Animator.
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"deliveries\":[{\"UserId\":7,\"JobId\":55,\"JobName\":\"Animator\"}]}");
        // a broken record: the server answers the list with an error until it goes
        standIn.records("deliveries").add(null);
        // The activity is built without an intent. The session set by `JobScreens.login` is all it
        // needs.
        Activity activity = Robolectric.buildActivity(MyRecruitmentActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.tap(root, "已投递")));
        // 刷新 appearing on screen is the sign that the first load failed.
        assertTrue(JobScreens.idleUntil(() -> Screens.findOnScreen(root, "刷新") != null));
        // Removing the null record before the tap means the retried request succeeds.
        standIn.records("deliveries").remove(null);
        Thread.sleep(500);
        assertTrue(Screens.tap(root, "刷新"));
        // The refresh must show the seeded job. A failure prints the page's texts.
        assertTrue(JobScreens.texts(root), JobScreens.idleUntil(() -> Screens.findOnScreen(root, "Animator") != null));
    }
}
