package app.community.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Replies;
import server.ServerStandIn;

/**
 * D4, inviting people to answer a question already posted: the invitation sent for the question
 * is kept for it with the invited users (the offered users are read in
 * PublishCommunicationActivityTest, from the question form's invitee list).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopicInvitationRequesterTest {

    @Test
    public void theInvitationIsKept() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"users\":[{\"UserId\":8,\"Nickname\":\"Bo\"}],\"invitations\":[]}");
        Replies.signIn(7);
        TopicInvitationRequester requester = new TopicInvitationRequester(RuntimeEnvironment.getApplication(), null);

        assertEquals("00", Replies.await(c -> requester.inviteUsers(31, "[8]", c)).getResultCode());
        JsonObject invitation = server.records("invitations").get(0);
        assertEquals(31, invitation.get("RecordId").getAsInt());
        assertEquals("[8]", invitation.get("BeInvitedUserArrStr").toString());
    }
}
