package app.project2;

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
 * G3, editing my project: the project loaded into the editor is the one asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditProjectPresenterTest {

    @Test
    public void theProjectAskedForIsLoadedForEditing() throws Exception {
        ServerStandIn.start("{\"projects\":[{\"ProjectId\":1,\"Title\":\"first\"},{\"ProjectId\":2,\"Title\":\"second\"}]}");
        Replies.signIn(7);
        EditProjectPresenter presenter = new EditProjectPresenter(RuntimeEnvironment.getApplication(), null);

        JsonObject project = JsonParser.parseString(Replies.await(c -> presenter.loadEditProject(2, c)).getData()).getAsJsonObject();
        assertEquals("second", project.get("Title").getAsString());
    }
}
