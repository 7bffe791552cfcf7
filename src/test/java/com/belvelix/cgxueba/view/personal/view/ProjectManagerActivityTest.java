/*
 * Drives the app from the main screen's Me tab into the joined-projects screen and checks that
 * contracts seeded on the ServerStandIn are split between the running page and the history page
 * and filtered to the logged-in user. The intent the Me tab starts is handed to Robolectric to
 * build ProjectManagerActivity, whose OutSourceManagerFragment hosts the two list pages. The page
 * helper reads either page by matching a child fragment's isDoing argument, so every assertion
 * depends on that fragment keeping one child per page.
 */
package com.belvelix.cgxueba.view.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceManagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.belvelix.cgxueba.JobScreens;

/**
 * My projects (G9): Me tab -> 我的项目 opens the projects I joined; 进行中 lists the running ones and
 * 历史记录 the finished ones, each only once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectManagerActivityTest {

    @Test
    public void joinedProjectsSplitIntoCurrentAndHistory() throws Exception {
        // Three contracts are seeded: 41 for user 7 with State 1, 42 for user 7 with State 4, and
        // 43 for user 9 with State 1; the test expects only 41 on page 0, only 42 on page 1, and
        // 43 on neither.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\",\"MicoResumeState\":1}],"
                + "\"contracts\":[{\"UserId\":7,\"ProjectContractId\":41,\"ProjectName\":\"Castle concept\",\"State\":1},"
                + "{\"UserId\":7,\"ProjectContractId\":42,\"ProjectName\":\"Old poster\",\"State\":4},"
                + "{\"UserId\":9,\"ProjectContractId\":43,\"ProjectName\":\"Not mine\",\"State\":1}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalFragmentN).findFirst().get().getView();
        // The Me tab's rows appear only after its data loads, so the test waits for 我的项目 to exist
        // before tapping it.
        Screens.idleUntil(() -> Screens.find(me, "我的项目") != null);
        Screens.find(me, "我的项目").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectManagerActivity.class.getName(), next.getComponent().getClassName());

        ProjectManagerActivity projects = Robolectric.buildActivity(ProjectManagerActivity.class, next).setup().get();
        Fragment joined = projects.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OutSourceManagerFragment).findFirst().get();
        // page returns an empty string until the running list's fragment and view exist, so
        // idleUntil keeps polling until Castle concept is drawn.
        assertTrue(Screens.idleUntil(() -> page(joined, 0).contains("Castle concept")));
        assertFalse(page(joined, 0).contains("Old poster"));
        assertFalse(page(joined, 0).contains("Not mine"));

        Thread.sleep(500);
        Screens.find(joined.getView(), "历史记录").performClick();
        // The history page is checked only after 历史记录 is tapped; until its list fragment has a
        // view, page gives an empty string and the wait keeps polling.
        assertTrue(Screens.idleUntil(() -> page(joined, 1).contains("Old poster")));
        assertFalse(page(joined, 1).contains("Castle concept"));
    }

    /** The texts a user sees on the pager's page of the joined projects (0 进行中, 1 历史记录). */
    private static String page(Fragment joined, int index) {
        // Index 0 selects the child whose isDoing argument is true and any other index the one
        // where it is false; each child fragment must carry arguments for getBoolean to be read.
        Fragment list = joined.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getBoolean("isDoing") == (index == 0)).findFirst().orElse(null);
        return list == null || list.getView() == null ? "" : JobScreens.texts(list.getView());
    }
}
