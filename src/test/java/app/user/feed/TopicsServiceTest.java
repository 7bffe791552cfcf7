package app.user.feed;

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
 * D9 and D5 on a user's page: the topics listed are the user's own, and pinning one marks it
 * sticky.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopicsServiceTest {

    @Test
    public void aProfileListsTheUsersOwnTopics() throws Exception {
        ServerStandIn.start("{\"topics\":[{\"TopicId\":1,\"UserId\":8,\"Title\":\"his\"},{\"TopicId\":2,\"UserId\":9,\"Title\":\"other\"}]}");
        Replies.signIn(7);
        TopicsService service = new TopicsService(RuntimeEnvironment.getApplication(), null);

        // User 8's topics are read while user 7 is signed in, so the list follows the requested
        // user, not the session: only topic 1 (UserId 8) should return.
        JsonArray topics = Replies.list(Replies.await(c -> service.getTopicsByUser(8, "", 0, c)));
        assertEquals(1, topics.size());
        assertEquals("his", topics.get(0).getAsJsonObject().get("Title").getAsString());
    }

    @Test
    public void pinningATopicMarksItSticky() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"topics\":[{\"TopicId\":1,\"UserId\":7},{\"TopicId\":2,\"UserId\":7}]}");
        Replies.signIn(7);
        TopicsService service = new TopicsService(RuntimeEnvironment.getApplication(), null);

        assertEquals("00", Replies.await(c -> service.setStickyTopic(1, 2, true, c)).getResultCode());
        // Record index 1 holds TopicId 2, the second argument passed above, so that record should
        // gain IsSticky while TopicId 1 gets no such field at all.
        assertEquals(true, server.records("topics").get(1).get("IsSticky").getAsBoolean());
        assertEquals(null, server.records("topics").get(0).get("IsSticky"));
    }
}
