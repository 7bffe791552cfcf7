/*
 * Drives the invitation-earnings flow end to end on a seeded server. User 7 gets a wallet, one
 * unread notice whose skip type is 131, and an earnings page listing two invited users. The test
 * builds the main screen, opens the fourth tab's notice row and taps the notice, then checks the
 * earnings page it starts. Each screen is built from the intent the previous one started, so the
 * steps must run in this order.
 */
package com.belvelix.cgxueba.view.invite.income.view;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.community_msg.view.SingleCommunityMsgActivity;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sytarex.LoginFlow;

/**
 * B5, the invitation earnings: a notice of invitation earnings (skip type 131) on the message tab
 * opens the earnings page with the user's study coins and each invited user's earnings.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteIncomeActivityTest {

    @Test
    public void earningsNoticeOpensTheEarnings() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"InviteCode\":\"K7\"}],"
                + "\"wallets\":[{\"UserId\":7,\"StudyMoney\":250}],"
                + "\"notifications\":[{\"UserId\":7,\"CategroyType\":89}],\"notificationPages\":["
                + "{\"UserId\":7,\"CategroyType\":89,\"UnReadCount\":1,\"List\":[{\"Id\":5,\"CategroyType\":37,\"SkipType\":131,"
                + "\"CategroyName\":\"invitation\",\"Content\":\"邀请收益到账\"}]}],"
                + "\"inviteEarnings\":[{\"UserId\":7,\"InviteCode\":\"K7\",\"List\":[{\"Ranking\":3,\"UserId\":8,\"UserName\":\"Bob\","
                + "\"StudyMoney\":\"15\",\"CreationTime\":\"2026-12-01\",\"ChangeType\":1},{\"Ranking\":2,\"UserId\":9,\"UserName\":\"Cid\","
                + "\"StudyMoney\":\"20\",\"CreationTime\":\"2026-11-20\",\"ChangeType\":1}]}]}");
        // The main screen is built directly, not through the launcher and login screens that the
        // message-tab test walks through.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.forth_root).performClick();
        assertTrue(Screens.idleUntil(() -> main.findViewById(R.id.rl_notify) != null));
        // Lets more than half a second of wall time pass before the tap, as the password-login
        // test does for its button's guard.
        Thread.sleep(600);
        LoginFlow.click(main.findViewById(R.id.rl_notify));
        SingleCommunityMsgActivity notices = LoginFlow.open(SingleCommunityMsgActivity.class, LoginFlow.next(main));
        View list = notices.getWindow().getDecorView();
        // the notice reads its content and a link to the study coins
        String notice = "邀请收益到账点击查看我的学币>";
        // The notice list fills only after the server answers, so the lookup is polled rather than
        // made once.
        assertTrue(Screens.idleUntil(() -> Screens.find(list, notice) != null));
        Thread.sleep(600);
        LoginFlow.click(Screens.find(list, notice));

        InviteIncomeActivity income = LoginFlow.open(InviteIncomeActivity.class, LoginFlow.next(notices));
        View page = income.getWindow().getDecorView();
        // Passes only once both invited users' rows, found by their CreationTime values, and the
        // wallet's StudyMoney of 250 are on the visible screen; the amounts 15 and 20 are not
        // checked here.
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(page, "2026-12-01") != null && Screens.findOnScreen(page, "2026-11-20") != null
                && Screens.findOnScreen(page, "250") != null));
    }
}
