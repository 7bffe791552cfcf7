package app.topic.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.AddTopicNewTaskRes;
import net.evmedor.retrofit.bean.res.UserForApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.session.UserSession;
import callback.ResponseCallback;
import json.JsonUtils;
import server.ServerStandIn;

/**
 * A7's work submission: the work handed in for a newbie task is stored for the user with a record
 * id for its cover, and handing it in again replaces the link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewbieWorkRequestsTest {

    @Test
    public void workIsStoredThenReplaced() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"topicTasks\":[]}");
        UserSession.getInstance().setUser(JsonUtils.fromJson("{\"UserId\":1,\"MobileNo\":\"13800000001\"}", UserForApp.class));
        UserSession.getInstance().setCheckCode("code1");
        TopicTaskPresenter tasks = new TopicTaskPresenter(RuntimeEnvironment.getApplication(), null);

        Reply added = new Reply();
        tasks.addTask(7, "https://example.invalid/work1", added);
        added.await();
        assertTrue(JsonUtils.fromJson(added.response.getData(), AddTopicNewTaskRes.class).getRecordId() > 0);

        Reply updated = new Reply();
        tasks.updateTask(7, "https://example.invalid/work2", updated);
        updated.await();
        JsonObject work = server.records("topicTasks").get(0);
        assertEquals(1, server.records("topicTasks").size());
        assertEquals("https://example.invalid/work2", work.get("content").getAsString());
        assertEquals(1, work.get("userId").getAsInt());
    }

    static class Reply extends ResponseCallback {
        Response response;
        boolean done;

        @Override
        public void onSuccess(Response response) {
            this.response = response;
        }

        @Override
        public void onCompleted() {
            done = true;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 1000 && !done; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("the request did not finish", done);
        }
    }
}
