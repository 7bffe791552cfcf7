package app.topic.list;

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
 * D1 and D8, questions under a tag: a tag's list holds the topics that carry the tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagTopicListPresenterTest {

    @Test
    public void aTagListsTheTopicsCarryingIt() throws Exception {
        ServerStandIn.start("{\"topics\":[{\"TopicId\":1,\"TagIds\":\"3,4\",\"Title\":\"modelling\"},"
                + "{\"TopicId\":2,\"TagIds\":\"9\",\"Title\":\"animation\"}]}");
        Replies.signIn(7);
        TagTopicListPresenter presenter = new TagTopicListPresenter(RuntimeEnvironment.getApplication(), null);

        // Tag "4" is the second entry of topic 1's "3,4" and does not appear in topic 2's "9", so
        // exactly one topic, "modelling", is expected back.
        JsonArray topics = Replies.list(Replies.await(c -> presenter.loadAfterTimeTopics(0, 0, "4", c)));
        assertEquals(1, topics.size());
        assertEquals("modelling", topics.get(0).getAsJsonObject().get("Title").getAsString());
    }
}
