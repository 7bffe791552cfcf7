/*
 * Runs the job seeker's chat flow on one seeded server: login returns that server, each screen is
 * built from the intent the previous screen started, and assertions then read both the server's
 * records and the rows on screen. The steps must run in order, because each one needs the activity
 * and intent produced by the step before it.
 */
package com.belvelix.cgxueba.view.recruitment_communication.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.company.view.PostDetailActivity;
import com.belvelix.cgxueba.view.history_chat.view.HistoryChatRecordActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerStandIn;

/**
 * H4: from a job's page 立即沟通 opens the chat with the company; the job seeker's message is
 * stored by the stand-in and shown as a row, and the chat's history button opens the job's whole
 * conversation, the recruiter's earlier message, with the recruiter's picture, and mine, each as
 * a row on the phone's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentCommunicationActivityTest {

    @Test
    public void jobSeekerMessageIsSentAndTheHistoryShowsIt() throws Exception {
        // One communication is seeded, from user 20 to the logged-in user 7, so a single send
        // brings the record count to exactly two.
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"jobs\":[{\"JobId\":51,\"JobName\":\"Modeler\",\"CompanyLink\":{\"CompanyId\":9,\"Name\":\"Studio A\"}}],"
                + "\"communications\":[{\"RecordId\":1,\"JobId\":51,\"SendUserId\":20,\"SendToUserId\":7,\"ContentType\":0,"
                + "\"Content\":\"Welcome to apply\",\"HeadImg\":\"" + JobScreens.picture() + "\",\"CreationTime\":\"2026/12/01 10:00:00\"}]}");
        // The "id" extra names the seeded job, 51.
        Intent job = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("id", 51);
        Activity jobPage = Robolectric.buildActivity(PostDetailActivity.class, job).setup().get();
        View jobRoot = jobPage.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(jobRoot, "立即沟通") != null));
        // Thread.sleep moves wall time, which idling Robolectric's looper does not, so half a
        // second passes before each later tap in this flow.
        Thread.sleep(500);
        Screens.find(jobRoot, "立即沟通").performClick();
        Intent open = shadowOf(jobPage).getNextStartedActivity();

        // The chat gets only what the job page put in the intent it started, so finding the
        // company name "Studio A" shows that the job's company reached the chat.
        Activity chat = Robolectric.buildActivity(RecruitmentCommunicationActivity.class, open).setup().get();
        View root = chat.getWindow().getDecorView();
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "Studio A") != null));
        ((EditText) chat.findViewById(R.id.et_input)).setText("Hello, is the job open?");
        assertTrue(JobScreens.idleUntil(() -> Screens.find(root, "发送") != null));
        Screens.find(root, "发送").performClick();
        // Two records means the seeded one plus the one just sent. The new record is therefore at
        // index 1.
        assertTrue(JobScreens.idleUntil(() -> server.records("communications").size() == 2));
        JsonObject sent = server.records("communications").get(1);
        assertEquals("Hello, is the job open?", sent.get("Content").getAsString());
        // getAsString accepts the value whether the JSON holds a number or a string. So 51 and 7
        // match either form.
        assertEquals("51", sent.get("JobId").getAsString());
        assertEquals("7", sent.get("SendFromUserId").getAsString());
        // The server check alone is not enough: the sent text must also appear as a row in the
        // chat's list.
        assertTrue(JobScreens.idleUntil(() -> Screens.find(chat.findViewById(R.id.rcv_communication), "Hello, is the job open?") != null));

        Thread.sleep(500);
        chat.findViewById(R.id.ib_history).performClick();
        Intent history = shadowOf(chat).getNextStartedActivity();
        assertEquals(HistoryChatRecordActivity.class.getName(), history.getComponent().getClassName());
        Activity record = Robolectric.buildActivity(HistoryChatRecordActivity.class, history).setup().get();
        View rows = record.findViewById(R.id.rcv_msg);
        // The wait passes only when the recruiter's avatar has loaded from the seeded picture file
        // and both messages are visible rows. A message scrolled off the screen does not count.
        assertTrue(JobScreens.idleUntil(() -> JobScreens.pictured(rows, R.id.iv_avatar2)
                && Screens.findOnScreen(rows, "Welcome to apply") != null && Screens.findOnScreen(rows, "Hello, is the job open?") != null));
    }
}
