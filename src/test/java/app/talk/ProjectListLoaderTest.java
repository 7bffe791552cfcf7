package app.talk;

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
 * G6, sending a project card in a chat: the projects offered are my own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectListLoaderTest {

    @Test
    public void myProjectsAreOfferedForTheChat() throws Exception {
        // The seed holds two projects, owned by users 7 and 8, and only the first should come
        // back.
        ServerStandIn.start("{\"projects\":[{\"ProjectId\":1,\"UserId\":7,\"Title\":\"mine\"},"
                + "{\"ProjectId\":2,\"UserId\":8,\"Title\":\"theirs\"}]}");
        Replies.signIn(7);
        ProjectListLoader loader = new ProjectListLoader(RuntimeEnvironment.getApplication(), null);

        JsonArray projects = Replies.list(Replies.await(c -> loader.loadProjects(0, 0, c)));
        assertEquals(1, projects.size());
        assertEquals("mine", projects.get(0).getAsJsonObject().get("Title").getAsString());
    }
}
