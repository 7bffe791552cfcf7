package app.subscription;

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
 * C6, subscribed courses: the user's list, and deleting the chosen entries from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionVideoManagerTest {

    @Test
    public void deletedEntriesLeaveTheList() throws Exception {
        ServerStandIn.start("{\"subscriptions\":[{\"UserId\":7,\"BizId\":31,\"Ranking\":3},"
                + "{\"UserId\":7,\"BizId\":32,\"Ranking\":2},{\"UserId\":7,\"BizId\":33,\"Ranking\":1},{\"UserId\":8,\"BizId\":34}]}");
        Replies.signIn(7);
        SubscriptionVideoManager manager = new SubscriptionVideoManager(RuntimeEnvironment.getApplication(), null);
        assertEquals(3, Replies.list(Replies.await(c -> manager.loadClassroomEntries(0, c))).size());
        Replies.await(c -> manager.deleteEntries("31,33", 2, c));
        com.google.gson.JsonArray left = Replies.list(Replies.await(c -> manager.loadClassroomEntries(0, c)));
        assertEquals(1, left.size());
        assertEquals(32, left.get(0).getAsJsonObject().get("BizId").getAsInt());
    }
}
