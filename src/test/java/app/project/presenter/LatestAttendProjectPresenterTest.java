package app.project.presenter;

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
 * G9, my projects: the published list holds the projects I published, the joined list the ones I
 * applied to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LatestAttendProjectPresenterTest {

    @Test
    public void publishedAndJoinedListsAreMine() throws Exception {
        ServerStandIn.start("{\"projects\":[{\"ProjectId\":1,\"UserId\":7,\"Title\":\"mine\"},"
                + "{\"ProjectId\":2,\"UserId\":8,\"Title\":\"theirs\"}],"
                + "\"applications\":[{\"ProjectId\":2,\"UserId\":7},{\"ProjectId\":1,\"UserId\":9}]}");
        Replies.signIn(7);
        LatestAttendProjectPresenter presenter = new LatestAttendProjectPresenter(RuntimeEnvironment.getApplication(), null);

        JsonArray published = Replies.list(Replies.await(c -> presenter.loadLatestPublishProjects(0, 0, c)));
        assertEquals(1, published.size());
        assertEquals("mine", published.get(0).getAsJsonObject().get("Title").getAsString());

        JsonArray joined = Replies.list(Replies.await(c -> presenter.loadLatestAttendProjects(0, 0, (byte) 0, c)));
        assertEquals(1, joined.size());
        assertEquals(2, joined.get(0).getAsJsonObject().get("ProjectId").getAsInt());
    }
}
