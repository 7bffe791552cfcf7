/*
 * Drives the course catalogue end to end under Robolectric. JobScreens.login seeds the server with
 * one user, two course tags and two courses, then signs that user in. The home activity's shortcut
 * starts the catalogue, and the test builds the catalogue from that captured intent. The test then
 * turns the 付费 filter on and off, applies a tag filter, and finally taps a course row, whose
 * started intent must carry the course's EntryId. All three filter taps act on one refresh layout,
 * so each tap first waits for that layout's state to return to RefreshState.None.
 */
package com.belvelix.cgxueba.view.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.home.MainActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * C1, the course catalogue: the home tab's shortcut 课程 opens the catalogue, whose self-study tab
 * lists the server's courses under its tag strip; a tag narrows the list, and a course row opens
 * the course's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeCourseActivityNTest {

    @Test
    public void shortcutOpensTheCatalogueAndATagNarrowsIt() throws Exception {
        // The same picture serves as both courses' ThumbUrl, and the seed's files entry lists the
        // picture file, so the covers can finish loading before the texts are checked.
        String picture = JobScreens.picture();
        // Course 31 carries tag 5 and ChargeType 0; course 32 carries tag 6 and ChargeType 2 with
        // Money 99. So 付费 should keep only 32, and the tag modeling (TagId 5) should keep only 31.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"courseTags\":[{\"TagId\":5,\"Name\":\"modeling\"},{\"TagId\":6,\"Name\":\"lighting\"}],"
                + "\"courses\":[{\"EntryId\":31,\"Title\":\"box modeling\",\"TagIds\":\"5\",\"Ranking\":2,\"ChargeType\":0,\"ThumbUrl\":\"" + picture + "\"},"
                + "{\"EntryId\":32,\"Title\":\"studio lights\",\"TagIds\":\"6\",\"Ranking\":1,\"ChargeType\":2,\"Money\":99,\"ThumbUrl\":\"" + picture + "\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() has run create, start and resume, but the shortcut is still polled until seen
        // before it is clicked.
        assertTrue(Screens.idleUntil(() -> Screens.seen(main.findViewById(R.id.ll_course))));
        main.findViewById(R.id.ll_course).performClick();
        // Robolectric does not launch started activities. getNextStartedActivity hands over the
        // intent, so the catalogue is built from exactly what the shortcut sent.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(HomeCourseActivityN.class.getName(), next.getComponent().getClassName());

        HomeCourseActivityN catalogue = Robolectric.buildActivity(HomeCourseActivityN.class, next).setup().get();
        View root = catalogue.getWindow().getDecorView();
        // This wait's result is not asserted. The loop below does the checking and prints every
        // text of the screen when it fails.
        Screens.idleUntil(() -> JobScreens.pictured(root, R.id.iv_course_cover) && Screens.texts(root).contains("studio lights"));
        // 自学课 is the self-study tab's title; it is checked along with both course titles.
        for (String shown : new String[]{"自学课", "box modeling", "studio lights"}) {
            assertTrue(JobScreens.texts(root), Screens.findOnScreen(root, shown) != null);
        }

        // 付费 keeps the paid course; a second tap lifts the filter. Like a user, each tap waits
        // until the list has settled: a refresh still closing when the next one starts cancels it
        RefreshLayout list = catalogue.findViewById(R.id.self_study_refresh);
        // A half-second pause followed by a wait for RefreshState.None comes before each filter
        // tap here.
        Thread.sleep(500);
        assertTrue(Screens.idleUntil(() -> list.getState() == RefreshState.None));
        assertTrue(Screens.tap(root, "付费"));
        // With 付费 on, box modeling (ChargeType 0) must be gone while studio lights (ChargeType 2)
        // stays.
        assertTrue(Screens.idleUntil(() -> !Screens.texts(root).contains("box modeling") && Screens.texts(root).contains("studio lights")));
        Thread.sleep(500);
        assertTrue(Screens.idleUntil(() -> list.getState() == RefreshState.None));
        // Tapping the same tag a second time clears the filter, so box modeling comes back.
        assertTrue(Screens.tap(root, "付费"));
        assertTrue(Screens.idleUntil(() -> Screens.texts(root).contains("box modeling")));

        Thread.sleep(500);
        assertTrue(Screens.idleUntil(() -> list.getState() == RefreshState.None));
        // modeling is TagId 5, which only course 31 carries, so studio lights must disappear.
        assertTrue(Screens.tap(root, "modeling"));
        assertTrue(Screens.idleUntil(() -> !Screens.texts(root).contains("studio lights") && Screens.texts(root).contains("box modeling")));

        Thread.sleep(500);
        // The row opens the course page with EntryId 31 as its "id" extra.
        assertTrue(Screens.tap(root, "box modeling"));
        next = Shadows.shadowOf(catalogue).getNextStartedActivity();
        assertEquals(ClassroomVideosActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("id", 0));
    }
}
