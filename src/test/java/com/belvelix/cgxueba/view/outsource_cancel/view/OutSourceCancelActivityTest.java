/*
 * Seeds a running project through OutSourceWorkApplicantActivityTest.seed, adds one contract
 * payment record, and opens the work page as that test does. The top menu is used twice. 查看详情
 * checks the contract number and the 40% phase on TransactionDetailActivity, and 取消合作 opens the
 * cancellation form. Once the reason and detail are submitted and confirmed, the server's contract
 * record must hold the CancelInfo, and CheckResultActivity must show the reason, the budget and
 * the paid phase.
 */
package com.belvelix.cgxueba.view.outsource_cancel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.outsource.view.TransactionDetailActivity;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkApplicantActivity;
import com.belvelix.cgxueba.view.outsource_work.view.OutSourceWorkApplicantActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ServerStandIn;

/**
 * Cancelling a cooperation (G7): on a running project's work page the participant opens the menu,
 * 取消合作, picks a reason, explains it and confirms; the server keeps the cancellation, and the
 * result page shows it with the contract's order and phase payments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutSourceCancelActivityTest {

    @Test
    public void cancelledCooperationShowsItsOutcome() throws Exception {
        // Contract 41 of project 3 has a budget of 300 and one phase, 一稿, at 40 percent. That
        // phase is paid 120, which is 40% of 300, so the detail page can show 40% and the result
        // page ¥120.0.
        ServerStandIn standIn = JobScreens.login(OutSourceWorkApplicantActivityTest.seed(0,
                ",\"contractPayments\":[{\"ProjectContractId\":41,\"ProjectId\":3,\"ContractNo\":\"WB20261216041\","
                        + "\"ProjectInfo\":{\"BaseInfo\":{\"ProjectName\":\"Castle concept\"},\"DetailInfo\":{\"ProjectMoney\":300},\"CheckInfo\":{\"NeedTrialState\":1}},"
                        + "\"ContractPhasePayments\":[{\"Index\":1,\"Name\":\"一稿\",\"Percent\":40,"
                        + "\"Payment\":{\"Money\":120,\"CreateTime\":\"2026-12-01 10:00\"}}]}]"));
        OutSourceWorkApplicantActivity work = OutSourceWorkApplicantActivityTest.openFromMyProjects();
        // the menu opens once the project has loaded and its page shows
        assertTrue(Screens.idleUntil(() -> Screens.seen(work.findViewById(R.id.ib_top_operation))
                && Screens.seen(work.findViewById(R.id.sv))));
        work.findViewById(R.id.ib_top_operation).performClick();
        // The popup's content view is taken once here and searched again after the second tap
        // below to find 取消合作.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 查看详情 shows the contract number and its paid phase, 40% of the budget
        assertTrue(Screens.idleUntil(() -> Screens.find(menu, "查看详情") != null));
        Screens.find(menu, "查看详情").performClick();
        View detail = Robolectric.buildActivity(TransactionDetailActivity.class,
                shadowOf(work).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertTrue(JobScreens.texts(detail), Screens.idleUntil(() ->
                Screens.find(detail, "WB20261216041") != null && Screens.find(detail, "40%") != null));
        // Lets more than half a second of wall time pass before the menu button is tapped again.
        Thread.sleep(500);
        work.findViewById(R.id.ib_top_operation).performClick();
        assertTrue(Screens.idleUntil(() -> Screens.find(menu, "取消合作") != null));
        Screens.find(menu, "取消合作").performClick();
        OutSourceCancelActivity cancel = Robolectric.buildActivity(OutSourceCancelActivity.class,
                shadowOf(work).getNextStartedActivity()).setup().get();
        View form = cancel.getWindow().getDecorView();

        // Opens the reason picker. The chosen reason is clicked through its text's parent row on
        // the next unnumbered line.
        Screens.find(form, "请选择取消原因").performClick();
        assertTrue(Screens.idleUntil(() -> Screens.find(form, "工期太紧，无法按时完成") != null));
        ((View) Screens.find(form, "工期太紧，无法按时完成").getParent()).performClick();
        ((EditText) cancel.findViewById(R.id.et_input_detail_reason)).setText("The deadline moved up a week");
        // The wait makes sure tv_commit is enabled before 提交 is tapped.
        assertTrue(Screens.idleUntil(() -> cancel.findViewById(R.id.tv_commit).isEnabled()));
        Screens.find(form, "提交").performClick();
        // 提交 opens a confirmation dialog; 确定取消 in it sends the cancellation.
        server.Screens.tapInDialog("确定取消");

        // A one-element array lets the lambda store the intent it polls for, since a lambda may
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(Screens.idleUntil(() -> (next[0] = shadowOf(cancel).getNextStartedActivity()) != null));
        // The server keeps the cancellation as CancelInfo on the first contract payment record.
        JsonObject cancelInfo = standIn.records("contractPayments").get(0).getAsJsonObject("CancelInfo");
        assertEquals("工期太紧，无法按时完成", cancelInfo.get("Reason").getAsString());
        assertEquals("The deadline moved up a week", cancelInfo.get("DetailReason").getAsString());
        CheckResultActivity result = Robolectric.buildActivity(CheckResultActivity.class, next[0]).setup().get();
        View outcome = result.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> JobScreens.texts(outcome).contains("WB20261216041")));
        String shown = JobScreens.texts(outcome);
        // The result page shows the reason and its detail as consecutive lines.
        assertTrue(shown, shown.contains("工期太紧，无法按时完成\nThe deadline moved up a week\n"));
        // 300.0元 is the ProjectMoney of 300 shown with one decimal, and ¥120.0 is the paid phase's
        // Money.
        assertTrue(shown, shown.contains("300.0元") && shown.contains("一稿") && shown.contains("¥120.0"));
    }
}
