package app.appraisal;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Replies;
import server.ServerStandIn;

/**
 * G8, a freelancer's micro-resume: the resume shown is the freelancer's, and inviting them to a
 * project keeps the invitation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MicroResumePresenterTest {

    @Test
    public void resumeIsTheFreelancersAndTheInvitationIsKept() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"resumes\":[{\"UserId\":8,\"Nickname\":\"Bo\"},{\"UserId\":9,\"Nickname\":\"Cy\"}],\"applications\":[]}");
        Replies.signIn(7);
        MicroResumePresenter presenter = new MicroResumePresenter(RuntimeEnvironment.getApplication(), null);

        JsonObject resume = JsonParser.parseString(Replies.await(c -> presenter.loadMicroResume(9, c)).getData()).getAsJsonObject();
        assertEquals("Cy", resume.get("Nickname").getAsString());

        Replies.await(c -> presenter.inviteUser(9, 3, c));
        assertEquals(9, server.records("applications").get(0).get("BeInvitedUserId").getAsInt());
        assertEquals(3, server.records("applications").get(0).get("ProjectId").getAsInt());
    }
}
