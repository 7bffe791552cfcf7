package app.renletix;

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
 * F3, the vote ranking of the competition.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoteRankLoaderTest {

    @Test
    public void rankingIsListed() throws Exception {
        ServerStandIn.start("{\"voteRanks\":[{\"TopicId\":1,\"Votes\":9,\"Ranking\":2},{\"TopicId\":2,\"Votes\":4,\"Ranking\":1}]}");
        Replies.signIn(7);
        VoteRankLoader loader = new VoteRankLoader(RuntimeEnvironment.getApplication(), null);
        com.google.gson.JsonArray ranks = Replies.list(Replies.await(loader::loadVoteRank));
        assertEquals(2, ranks.size());
        assertEquals(9, ranks.get(0).getAsJsonObject().get("Votes").getAsInt());
    }
}
