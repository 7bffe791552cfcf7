package com.belvelix.cgxueba.view.recruitment_communication.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.company.view.PostDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Replies;
import server.ServerStandIn;

/** H4: a job seeker writes to the recruiter about a job; the stand-in stores the message and the chat shows it. */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentCommunicationActivityTest {

    @Test
    public void jobSeekerMessageIsSent() throws Exception {
        ServerStandIn server = ServerStandIn.start("{}");
        Replies.signIn(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecruitmentCommunicationActivity.class)
                .putExtra("fromWhichActivity", 1).putExtra("jobId", 51).putExtra("oppositeUserName", "Studio A")
                .putExtra("jobName", "Modeler");
        RecruitmentCommunicationActivity activity = Robolectric.buildActivity(RecruitmentCommunicationActivity.class, intent).setup().get();
        assertEquals("Studio A", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_input)).setText("Hello, is the job open?");
        activity.findViewById(R.id.btn_send).performClick();
        PostDetailActivityTest.waitFor(() -> !server.records("communications").isEmpty());
        assertEquals("Hello, is the job open?", server.records("communications").get(0).get("Content").getAsString());
        assertEquals("51", server.records("communications").get(0).get("JobId").getAsString());
        assertEquals("7", server.records("communications").get(0).get("SendFromUserId").getAsString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rcv_communication)).getAdapter().getItemCount());
    }
}
