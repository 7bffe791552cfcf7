package com.belvelix.cgxueba.view.contract.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.teaching_service.view.TeachingServiceActivity;
import com.belvelix.cgxueba.view.toolbox.ToolBoxActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ServerStandIn;

/**
 * K4: toolbox -> 教学服务管理 lists my contracts; the contract to sign opens on its text, 下一步
 * asks for the ID number (a short one gets the tip), then the hand-drawn signature; 确认合同 stores
 * the ID number with the contract, uploads the signature picture for it and opens it for reading;
 * a second contract signed next uploads its own signature only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElectronicContractActivityTest {

    @Test
    public void contractIsSignedWithIdAndSignature() throws Exception {
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\",\"PurviewData\":{"
                + "\"Groups\":[{\"GroupId\":1,\"Caption\":\"教学\"}],"
                + "\"Purviews\":[{\"PurviewId\":26,\"Caption\":\"教学服务管理\",\"Action\":{\"GroupId\":1,\"ColumnSpan\":1}}]}}],"
                + "\"contracts\":[{\"ContractId\":61,\"UserId\":7,\"ContractName\":\"Enrolment contract\",\"FlowState\":1,"
                + "\"CreateTime\":\"2026/12/01 10:00:00\",\"HtmlTxt\":\"<p>Terms</p>\"},{\"ContractId\":62,\"UserId\":7,"
                + "\"ContractName\":\"Service contract\",\"FlowState\":1,\"CreateTime\":\"2026/12/02 10:00:00\",\"HtmlTxt\":\"<p>Service</p>\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity toolbox = Robolectric.buildActivity(ToolBoxActivity.class).setup().get();
        View tools = toolbox.findViewById(R.id.ll_body);
        assertTrue(JobScreens.idleUntil(() -> Screens.find(tools, "教学服务管理") != null));
        Screens.find(tools, "教学服务管理").performClick();
        Activity list = Robolectric.buildActivity(TeachingServiceActivity.class, shadowOf(toolbox).getNextStartedActivity()).setup().get();
        View listRoot = list.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(listRoot, "Enrolment contract") != null));
        sign(server, list, "Enrolment contract", "610102199001011234");
        assertEquals("610102199001011234", server.records("contracts").get(0).get("IdNo").getAsString());
        // The second contract signed carries its own signature only.
        sign(server, list, "Service contract", "610102199001015678");
        assertEquals("610102199001015678", server.records("contracts").get(1).get("IdNo").getAsString());
        assertEquals(2, server.records("topicMedia").size());
        assertEquals("62", server.records("topicMedia").get(1).get("HostId").getAsString());
    }

    /** Opens the contract from the list, enters the ID number, draws and signs; checks it opens for reading. */
    private static void sign(ServerStandIn server, Activity list, String name, String idNo) throws Exception {
        View listRoot = list.getWindow().getDecorView();
        Thread.sleep(600); // the app opens no contract within 500 ms of opening the last
        assertTrue(Screens.tap(listRoot, name));
        Activity contract = Robolectric.buildActivity(ElectronicContractActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View root = contract.getWindow().getDecorView();
        WebView text = contract.findViewById(R.id.web_view);
        assertTrue(JobScreens.idleUntil(() -> shadowOf(text).getLastLoadData() != null));
        tap(root, "下一步");
        ((EditText) contract.findViewById(R.id.et_input_id_card)).setText("6101021990");
        tap(root, "下一步");
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "请输入18位身份证号码") != null));
        ((EditText) contract.findViewById(R.id.et_input_id_card)).setText(idNo);
        tap(root, "下一步");
        View pad = contract.findViewById(R.id.signature_view);
        assertTrue(JobScreens.idleUntil(() -> Screens.seen(pad)));
        long down = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 200, 60, 0));
        tap(root, "确认合同");

        assertTrue(JobScreens.idleUntil(() -> contract.isFinishing()));
        Intent reading = shadowOf(contract).getNextStartedActivity();
        assertEquals(-1, reading.getIntExtra("stepIndex", 0));
        JsonObject picture = server.records("topicMedia").get(server.records("topicMedia").size() - 1);
        assertEquals(String.valueOf(reading.getIntExtra("contractId", 0)), picture.get("HostId").getAsString());
        assertEquals("40", picture.get("HostType").getAsString());
    }

    /** Taps the view showing the text, as a user's next tap comes (half a second after the last). */
    private static void tap(View root, String text) throws InterruptedException {
        Thread.sleep(500);
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, text) != null));
        Screens.find(root, text).performClick();
    }
}
