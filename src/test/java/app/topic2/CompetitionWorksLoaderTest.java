package app.topic2;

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
 * F1, the competition hub's featured works.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompetitionWorksLoaderTest {

    @Test
    public void featuredWorksAreListed() throws Exception {
        ServerStandIn.start("{\"competitionWorks\":[{\"RequestMoreRanking\":-1,\"WorkGroup\":[]}]}");
        Replies.signIn(7);
        CompetitionWorksLoader loader = new CompetitionWorksLoader(RuntimeEnvironment.getApplication(), null);
        assertEquals(-1, Replies.list(Replies.await(c -> loader.loadSelectWorks(0, c))).get(0)
                .getAsJsonObject().get("RequestMoreRanking").getAsInt());
    }
}
