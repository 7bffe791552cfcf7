/*
 * Covers two after-sales jobs: listing my complaints with their state, and cancelling a refund
 * from its row. Both tests seed report cases on a ServerStandIn through JobScreens.login, which
 * also logs the session in. The first walks from the main screen's Me tab to ReportedActivity
 * through the intent it starts; the second builds ReportedActivity directly, relying on that
 * session, and keeps the returned server so it can read its refunds after the dialog is confirmed.
 */
package com.belvelix.cgxueba.view.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import server.ServerStandIn;

/**
 * D11: Me tab, 售后服务: my reports page lists the complaints the stand-in holds for me, with their
 * state, two on the phone's screen. E3: a refund in progress is cancelled from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportedActivityTest {

    @Test
    public void myComplaintsAreListedWithTheirState() throws Exception {
        String picture = JobScreens.picture();
        // Two cases are reported by user 7, with ReportResult 1 and 0, and one by user 8; the two
        // results must surface as the labels 已驳回 and 投诉中, and the user 8 case must not be listed.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"reportCases\":[{\"ReporterId\":7,\"UserId\":9,\"Title\":\"copied picture\",\"ReportResult\":1,\"Newrow\":3,"
                + "\"ResourceURl\":\"" + picture + "\",\"HeadImageUrl\":\"" + picture + "\"},"
                + "{\"ReporterId\":7,\"UserId\":9,\"Title\":\"traced model\",\"ReportResult\":0,\"Newrow\":2,"
                + "\"ResourceURl\":\"" + picture + "\",\"HeadImageUrl\":\"" + picture + "\"},"
                + "{\"ReporterId\":8,\"UserId\":9,\"Title\":\"someone else's\",\"ReportResult\":0,\"Newrow\":1}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        // The whole window is searched, so the 售后服务 row is found wherever the Me tab places it.
        View me = main.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(me, "售后服务") != null));
        Thread.sleep(500);
        Screens.find(me, "售后服务").performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ReportedActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(ReportedActivity.class, next).setup().get();
        View list = screen.getWindow().getDecorView();
        // both of mine on the phone's screen, each with its state
        boolean both = JobScreens.idleUntil(() -> Screens.findOnScreen(list, "copied picture") != null
                && Screens.findOnScreen(list, "traced model") != null);
        // The screen's texts are captured once after the wait and used as the assertion message,
        // so a failure prints what was actually shown.
        String shown = JobScreens.texts(list);
        assertTrue(shown, both && shown.contains("已驳回") && shown.contains("投诉中"));
        assertTrue(shown, !shown.contains("someone else's"));
    }

    /** 退款中, 确定: the server drops the refund request, its row goes, and no spinner stays behind. */
    @Test
    public void cancelledRefundLeavesNoSpinner() throws Exception {
        // The refund's Id 5 equals the case's ReportId 5, which ties the refund to that row and
        // makes it show 退款中.
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"reportCases\":[{\"ReporterId\":7,\"UserId\":9,\"ReportId\":5,\"Title\":\"copied picture\",\"ReportResult\":0}],"
                + "\"refunds\":[{\"Id\":5}]}");
        Activity screen = Robolectric.buildActivity(ReportedActivity.class).setup().get();
        View list = screen.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.findOnScreen(list, "退款中") != null));
        Screens.findOnScreen(list, "退款中").performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(JobScreens.texts(dialog), JobScreens.idleUntil(() -> Screens.find(dialog, "确定") != null));
        Screens.find(dialog, "确定").performClick();
        // The server side and the screen must agree: the refunds list is empty and the copied
        // picture row is gone.
        assertTrue(JobScreens.idleUntil(() -> server.records("refunds").isEmpty() && Screens.findOnScreen(list, "copied picture") == null));
        // Whichever dialog was shown last, the confirmation or any shown after it, must end up
        // dismissed.
        assertTrue(JobScreens.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
