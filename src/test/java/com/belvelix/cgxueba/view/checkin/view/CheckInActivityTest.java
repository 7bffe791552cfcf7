/*
 * Walks through the daily check-in screen in two tests that share one pattern: seed the server
 * through JobScreens.login, build the screens, wait with Screens.idleUntil for texts that arrive
 * asynchronously, tap, then read back what the server stored. The first test enters from the Me
 * tab of MainActivity and signs in for today. The second builds CheckInActivity directly and
 * presses its two novice-task buttons.
 */
package com.belvelix.cgxueba.view.checkin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.personal_info.view.ModifyNormalDataActivity;
import com.belvelix.cgxueba.view.personal.view.PersonalFragmentN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * B4, the daily check-in: the Me tab's 签到 opens the week of sign-in days the server holds; the
 * sign-in cell stores today's sign-in and the reward dialog counts the days signed in a row.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInActivityTest {

    @Test
    public void meTabSignInStoresTodaysCheckIn() throws Exception {
        // Builds the JSON objects for seven sign-in days, each with the same signinId and day
        // number and a reward of day * 5 (day 3 gives 15). Only day 1 is written without a leading
        // comma, so the objects join into a valid array body.
        StringBuilder days = new StringBuilder();
        for (int day = 1; day <= 7; day++) {
            days.append(day > 1 ? "," : "").append("{\"signinId\":").append(day).append(",\"day\":").append(day)
                    .append(",\"studyMoney\":").append(day * 5).append('}');
        }
        // User 7 has not signed in today, and both seeded totals are 2. The page is therefore
        // expected to read 累计签到2天 before the tap and 连续签到3天 in the reward dialog after it.
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"SigninDayData\":"
                + "{\"IsSinginToday\":false,\"TotalSignin\":2,\"CurrentSignDay\":3,\"UserSigninDayTotal\":2}}],"
                + "\"signinDays\":[" + days + "]}");
        // setup() runs the activity through create, start and resume, so the tab views can take
        // clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        // The .get() on findFirst throws if no PersonalFragmentN is attached after the tab click.
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalFragmentN).findFirst().get().getView();
        assertTrue(Screens.idleUntil(() -> Screens.find(me, "签到") != null));
        // Waits out the app's tap throttle before the first tap on the newly shown tab.
        Thread.sleep(600);
        LoginFlow.click(Screens.find(me, "签到"));

        // LoginFlow.next takes the intent that MainActivity started from the 签到 tap, and
        // CheckInActivity is built from that intent.
        CheckInActivity checkIn = LoginFlow.open(CheckInActivity.class, LoginFlow.next(main));
        View page = checkIn.getWindow().getDecorView();
        // Waits for both the button and the summary text, because the days and totals come in
        // after the page is laid out.
        assertTrue(Screens.idleUntil(() -> Screens.find(page, "签到") != null && Screens.texts(page).contains("已经累计签到2天~加油!")));
        LoginFlow.click(Screens.find(page, "签到"));

        // the reward dialog, once it is laid out
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("连续签到3天")));
        // Exactly one sign-in record must exist, it must belong to user 7, and the user's
        // IsSinginToday flag must now be true.
        assertEquals(1, server.records("signins").size());
        assertEquals("7", server.records("signins").get(0).get("UserId").getAsString());
        assertTrue(server.records("users").get(0).getAsJsonObject("SigninDayData").get("IsSinginToday").getAsBoolean());
    }

    /** B4's novice tasks: 领取奖励 takes a task's coins (the task reads 已领取 after), 去修改 opens the nickname form. */
    @Test
    public void noviceTaskButtonsTakeTheRewardAndOpenTheForm() throws Exception {
        // Task 1 starts at ReciveState 2 and task 3 at ReciveState 1. The page must show both 领取奖励
        // and 去修改, and the claim is expected to move the first task to 3.
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"noviceTasks\":[{\"UserId\":7,"
                + "\"IsShowNoviceTask\":true,\"RemainingDay\":5,\"List\":[{\"Id\":1,\"Type\":1,\"ReciveState\":2},{\"Id\":3,\"Type\":3,\"ReciveState\":1}]}]}");
        // No intent is needed here, because the login seeded by JobScreens.login carries the
        // session.
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        View page = checkIn.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(page, "领取奖励") != null && Screens.find(page, "去修改") != null));
        LoginFlow.click(Screens.find(page, "领取奖励"));
        assertTrue(Screens.idleUntil(() -> Screens.find(page, "已领取") != null));
        assertEquals(3, server.records("noviceTasks").get(0).getAsJsonArray("List").get(0).getAsJsonObject().get("ReciveState").getAsInt());

        // Pauses between the two taps on this page so that the second tap is not dropped.
        Thread.sleep(600);
        LoginFlow.click(Screens.find(page, "去修改"));
        assertEquals(ModifyNormalDataActivity.class.getName(), LoginFlow.next(checkIn).getComponent().getClassName());
    }
}
