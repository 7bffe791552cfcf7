package app.community.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Replies;
import server.ServerStandIn;

/**
 * D2, reading a topic: its replies are listed, and only its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopicRequesterTest {

    @Test
    public void aTopicListsOnlyItsOwnReplies() throws Exception {
        ServerStandIn.start("{\"replies\":[{\"ReplyId\":1,\"TopicId\":5,\"Content\":\"first\"},"
                + "{\"ReplyId\":2,\"TopicId\":6,\"Content\":\"elsewhere\"}]}");
        Replies.signIn(7);
        TopicRequester requester = new TopicRequester(RuntimeEnvironment.getApplication(), null);

        JsonArray replies = Replies.list(Replies.await(c -> requester.loadTopicReplies(5, 0, c)));
        assertEquals(1, replies.size());
        assertEquals("first", replies.get(0).getAsJsonObject().get("Content").getAsString());
    }
}
