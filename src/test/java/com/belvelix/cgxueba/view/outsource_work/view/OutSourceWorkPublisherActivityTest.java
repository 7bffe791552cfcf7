package com.belvelix.cgxueba.view.outsource_work.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.outsource.view.MelbeLorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServerStandIn;

/**
 * G4: from my project's page 预览 opens the publisher's workspace for that project; on 合作中 a
 * member's uploaded phase is approved (验收并支付尾款, then 确定), the server keeps the approval,
 * and the dialog for the next phase's payment to that member opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OutSourceWorkPublisherActivityTest {

    @Test
    public void memberPhaseIsApprovedAndTheNextPaymentOpens() throws Exception {
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"MicoResumeState\":1}],"
                + "\"projects\":[{\"ProjectId\":31,\"ProjectTraceId\":131,\"UserId\":7,\"ProjectName\":\"Castle concept\","
                + "\"Description\":\"Three views\",\"ProjectMoney\":500,\"Deadline\":5,\"NeedTrialState\":1,\"VerifiedState\":1,"
                + "\"AttendUsers\":[],\"Phases\":[],\"ProjectCreateUserInfo\":{\"UserId\":7,\"NickName\":\"Ann\"}}],"
                + "\"contracts\":[{\"ProjectId\":31,\"UserId\":9,\"NickName\":\"Bob\",\"ProjectContractId\":51,\"CurrentPhaseIndex\":0,"
                + "\"AlipayCountNo\":\"bob@pay\",\"Phases\":[{\"Name\":\"草稿\",\"State\":1,\"PayMoney\":100,"
                + "\"ContractPhase\":{\"ContractPhaseId\":61,\"ContrbuteWorks\":[{\"ResourceUrl\":\"draft.png\"}]}},"
                + "{\"Name\":\"终稿\",\"Index\":1,\"PayMoney\":400,\"ContractPhase\":{\"ContractPhaseId\":62}}]}],"
                + "\"contractPhases\":[{\"ContractPhaseId\":61,\"ProjectContractId\":51}]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MelbeLorActivity.class).putExtra("id", 31);
        Activity page = Robolectric.buildActivity(MelbeLorActivity.class, open).setup().get();
        View pageRoot = page.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(pageRoot, "预览") != null));
        Thread.sleep(500);
        Screens.find(pageRoot, "预览").performClick();
        Intent workspace = shadowOf(page).getNextStartedActivity();

        OutSourceWorkPublisherActivity activity = Robolectric.buildActivity(OutSourceWorkPublisherActivity.class, workspace).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "Castle concept") != null));
        Screens.find(root, "合作中").performClick();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "验收并支付尾款") != null));
        assertTrue(JobScreens.texts(root).contains("Bob"));
        View join = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PublisherJoinFragment).findFirst().get().getView();
        assertTrue(join.findViewById(R.id.rcv).getHeight() > join.getHeight() / 2);
        Screens.find(root, "验收并支付尾款").performClick();
        server.Screens.tapInDialog("确定");

        assertTrue(JobScreens.idleUntil(() -> Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "终稿阶段稿酬") != null));
        assertEquals(0, standIn.records("contractPhases").get(0).get("IsReject").getAsInt());
    }
}
