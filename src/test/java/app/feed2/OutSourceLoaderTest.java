package app.feed2;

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
 * G1, browsing outsourcing projects: the latest list filtered by a tag holds the projects with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutSourceLoaderTest {

    @Test
    public void latestProjectsAreFilteredByTag() throws Exception {
        ServerStandIn.start("{\"projects\":[{\"ProjectId\":1,\"Tags\":\"2\",\"Title\":\"cartoon\"},"
                + "{\"ProjectId\":2,\"Tags\":\"5\",\"Title\":\"scene\"}]}");
        Replies.signIn(7);
        OutSourceLoader loader = new OutSourceLoader(RuntimeEnvironment.getApplication(), null);

        JsonArray projects = Replies.list(Replies.await(c -> loader.loadLatestOutSourceByTags(0, 0, "5", c)));
        assertEquals(1, projects.size());
        assertEquals("scene", projects.get(0).getAsJsonObject().get("Title").getAsString());
    }
}
