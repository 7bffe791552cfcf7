/*
 * Checks that TopicApi, given a resource id, loads that resource's summary and only those
 * evaluations whose ProductId matches the id. Both answers are read from the data handed to
 * ServerStandIn.
 */
package api2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Replies;
import server.ServerStandIn;

/**
 * E2, a resource's page: the resource asked for, and its buyers' evaluations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopicApiTest {

    @Test
    public void resourceAndItsEvaluations() throws Exception {
        // Two topics and two evaluations, one evaluation per product, so a result that ignored the
        // id would show up as a wrong title or a second evaluation.
        ServerStandIn.start("{\"topics\":[{\"TopicId\":11,\"Title\":\"a\"},{\"TopicId\":12,\"Title\":\"b\"}],"
                + "\"evaluations\":[{\"ProductId\":12,\"Content\":\"good\"},{\"ProductId\":11,\"Content\":\"other\"}]}");
        // Signs in user 7 before the api is built.
        Replies.signIn(7);
        TopicApi api = new TopicApi(RuntimeEnvironment.getApplication(), null);
        // The summary's data comes back as JSON text; asking for 12 must give title "b", not the
        // first topic.
        assertEquals("b", com.google.gson.JsonParser.parseString(Replies.await(c -> api.loadTopicSummary(12, c)).getData())
                .getAsJsonObject().get("Title").getAsString());
        // The byte argument is passed as 0; exactly one evaluation, the one with ProductId 12,
        // must come back.
        com.google.gson.JsonArray evaluations = Replies.list(Replies.await(c -> api.loadEvaluations(12, (byte) 0, c)));
        assertEquals(1, evaluations.size());
        assertEquals("good", evaluations.get(0).getAsJsonObject().get("Content").getAsString());
    }
}
