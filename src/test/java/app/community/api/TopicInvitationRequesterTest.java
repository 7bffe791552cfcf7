package app.community.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Replies;
import server.ServerStandIn;

/**
 * D4, inviting people to answer a question: the users I follow are offered, and the invitation
 * sent for the question is kept for it with the invited users.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopicInvitationRequesterTest {

    @Test
    public void followedUsersAreOfferedAndTheInvitationIsKept() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"users\":[{\"UserId\":8,\"Nickname\":\"Bo\"},{\"UserId\":9,\"Nickname\":\"Cy\"}],"
                + "\"follows\":[{\"UserId\":7,\"FocusUserId\":8},{\"UserId\":9,\"FocusUserId\":7}],\"invitations\":[]}");
        Replies.signIn(7);
        TopicInvitationRequester requester = new TopicInvitationRequester(RuntimeEnvironment.getApplication(), null);

        JsonArray offered = Replies.list(Replies.await(c -> requester.loadFocusInvitations(0, c)));
        assertEquals(1, offered.size());
        assertEquals("Bo", offered.get(0).getAsJsonObject().get("Nickname").getAsString());
        assertEquals(8, offered.get(0).getAsJsonObject().get("UserId").getAsInt());

        assertEquals("00", Replies.await(c -> requester.inviteUsers(31, "[8]", c)).getResultCode());
        JsonObject invitation = server.records("invitations").get(0);
        assertEquals(31, invitation.get("RecordId").getAsInt());
        assertEquals("[8]", invitation.get("BeInvitedUserArrStr").toString());
    }
}
