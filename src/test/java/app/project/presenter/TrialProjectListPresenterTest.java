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
 * G4, running my project as publisher: the trial drafts listed are those sent to this project.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrialProjectListPresenterTest {

    @Test
    public void trialDraftsAreThoseOfTheProject() throws Exception {
        ServerStandIn.start("{\"applications\":[{\"ProjectId\":3,\"UserId\":8,\"Nickname\":\"Bo\"},"
                + "{\"ProjectId\":4,\"UserId\":9,\"Nickname\":\"Cy\"}]}");
        Replies.signIn(7);
        TrialProjectListPresenter presenter = new TrialProjectListPresenter(RuntimeEnvironment.getApplication(), null);

        JsonArray drafts = Replies.list(Replies.await(c -> presenter.loadTrialProjectList(0, 3, 0, c)));
        assertEquals(1, drafts.size());
        assertEquals("Bo", drafts.get(0).getAsJsonObject().get("Nickname").getAsString());
    }
}
