package apiconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;

import callback.ResponseCallback;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.AddTopicReplyReq;
import net.evmedor.retrofit.bean.req.GetTopicReplyListReq;
import net.evmedor.retrofit.bean.req.LoginWithPasswordReq;
import net.evmedor.retrofit.bean.res.TopicReply;
import net.evmedor.retrofit.bean.res.TutorialVideo;
import net.evmedor.retrofit.bean.res.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import server.ServerStandIn;

/**
 * Requests go through RemoteApi, the app.api wrappers, Retrofit and the converter to the server
 * stand-in, and the replies come back to the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteApiStandInTest {

    @Before
    public void startStandIn() throws Exception {
        ServerStandIn.start("{\"users\":[{\"UserId\":7,\"MobileNo\":\"13800000000\",\"Password\":\"pw\","
                + "\"Nickname\":\"Ann\",\"CheckCode\":\"c7\"}],\"replies\":[]}");
    }

    @Test
    public void loginReplyArrivesParsedInTheBean() {
        Recorder recorder = new Recorder();
        RemoteApi.getInstance().loginWithPassword(login("pw"), recorder, null);
        recorder.await();
        assertEquals("00", recorder.response.getResultCode());
        UserInfo user = new Gson().fromJson(recorder.response.getData(), UserInfo.class);
        assertEquals("Ann", user.getNickname());
        assertEquals("13800000000", user.getMobileNo());
    }

    /** A refusal is a reply: it reaches onSuccess with its own result code, not onFailure. */
    @Test
    public void refusedLoginArrivesWithItsResultCode() {
        Recorder recorder = new Recorder();
        RemoteApi.getInstance().loginWithPassword(login("wrong"), recorder, null);
        recorder.await();
        assertEquals("01", recorder.response.getResultCode());
        assertNull(recorder.failure);
    }

    @Test
    public void addedReplyIsListedForItsTopic() {
        AddTopicReplyReq add = new AddTopicReplyReq("c7");
        add.setTopicId(5);
        add.setUserId(7);
        add.setContent("first answer");
        Recorder added = new Recorder();
        RemoteApi.getInstance().addTopicReply(add, added, null);
        added.await();

        GetTopicReplyListReq query = new GetTopicReplyListReq("c7");
        query.setTopicId(5);
        query.setCount(10);
        Recorder listed = new Recorder();
        RemoteApi.getInstance().getTopicReplyList(query, listed, null);
        listed.await();
        List<TopicReply> replies = new Gson().fromJson(listed.response.getData(),
                new com.google.gson.reflect.TypeToken<List<TopicReply>>() {}.getType());
        assertEquals(1, replies.size());
        assertEquals("first answer", replies.get(0).getContent());

        query.setTopicId(6);
        Recorder other = new Recorder();
        RemoteApi.getInstance().getTopicReplyList(query, other, null);
        other.await();
        assertEquals("[]", other.response.getData());
    }

    /** The video asked for by id comes back, and a tutorial's videos are paged from item sn. */
    @Test
    public void tutorialVideosAnswerByIdAndPage() throws Exception {
        ServerStandIn.start("{\"tutorialVideos\":["
                + "{\"Id\":1,\"TutorialId\":10,\"Title\":\"one\",\"Ranking\":3},"
                + "{\"Id\":2,\"TutorialId\":10,\"Title\":\"two\",\"Ranking\":2},"
                + "{\"Id\":3,\"TutorialId\":10,\"Title\":\"three\",\"Ranking\":1},"
                + "{\"Id\":4,\"TutorialId\":11,\"Title\":\"other\",\"Ranking\":4}]}");
        Recorder one = new Recorder();
        RemoteApi.getInstance().getTutorialLuPingById(2, one, null);
        one.await();
        assertEquals("two", new Gson().fromJson(one.response.getData(), TutorialVideo.class).getTitle());

        Recorder page = new Recorder();
        RemoteApi.getInstance().getTutorialsItems(10, 2, 5, page, null);
        page.await();
        List<TutorialVideo> videos = new Gson().fromJson(page.response.getData(),
                new com.google.gson.reflect.TypeToken<List<TutorialVideo>>() {}.getType());
        assertEquals(2, videos.size());
        assertEquals("two", videos.get(0).getTitle());
        assertEquals("three", videos.get(1).getTitle());
    }

    private static LoginWithPasswordReq login(String password) {
        LoginWithPasswordReq req = new LoginWithPasswordReq();
        req.setMobileNo("13800000000");
        req.setPassword(password);
        return req;
    }

    /** Keeps what the request reported; await runs the main looper until it has finished. */
    static class Recorder extends ResponseCallback {
        Response response;
        String failure;
        boolean done;

        @Override
        public void onSuccess(Response response) {
            this.response = response;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
        }

        @Override
        public void onCompleted() {
            done = true;
        }

        void await() {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertTrue("the request did not finish", done);
        }
    }
}
