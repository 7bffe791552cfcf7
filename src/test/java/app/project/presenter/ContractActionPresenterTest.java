package app.project.presenter;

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
 * G5, working on a project as participant: the brief shown is that of my contract.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContractActionPresenterTest {

    @Test
    public void theBriefIsThatOfMyContract() throws Exception {
        ServerStandIn.start("{\"contracts\":[{\"ProjectContractId\":4,\"Title\":\"mine\"},{\"ProjectContractId\":5,\"Title\":\"other\"}]}");
        Replies.signIn(7);
        ContractActionPresenter presenter = new ContractActionPresenter(RuntimeEnvironment.getApplication(), null);

        JsonObject brief = JsonParser.parseString(Replies.await(c -> presenter.loadProjectBriefForAttendUser(4, c)).getData()).getAsJsonObject();
        assertEquals("mine", brief.get("Title").getAsString());
    }
}
