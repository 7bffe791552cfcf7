package data.request;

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
 * C5, the learning centre: the user's own watch statistics and last record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchStatisticsApiTest {

    @Test
    public void statisticsAndLastRecordAreTheUsers() throws Exception {
        ServerStandIn.start("{\"watchStatistics\":[{\"UserId\":6,\"TotalWatchTime\":1},{\"UserId\":7,\"TotalWatchTime\":2}],"
                + "\"visitTraces\":[{\"UserId\":6,\"EntryId\":1},{\"UserId\":7,\"EntryId\":2}]}");
        Replies.signIn(7);
        WatchStatisticsApi api = new WatchStatisticsApi(RuntimeEnvironment.getApplication(), null);
        assertEquals(2, com.google.gson.JsonParser.parseString(Replies.await(api::loadWatchStatistics).getData())
                .getAsJsonObject().get("TotalWatchTime").getAsInt());
        assertEquals(2, Replies.list(Replies.await(api::loadMoreTrace)).get(0).getAsJsonObject().get("EntryId").getAsInt());
    }
}
