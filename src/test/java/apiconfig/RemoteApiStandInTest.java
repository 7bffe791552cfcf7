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

    // One request a family of endpoints (a Service interface): each reaches the stand-in through
    // RemoteApi and its wrapper, and answers from the records, filtered by what it sent.

    @Test
    public void userFamily() {
        call(c -> api().changeUserNickName("c7", 7, "Bea", c, null));
        assertEquals("Bea", field(call(c -> api().getLatestUserData("c7", 7, c, null)), "Nickname"));
    }

    @Test
    public void courseFamily() throws Exception {
        ServerStandIn.start("{\"courses\":[{\"EntryId\":31,\"Title\":\"a\"},{\"EntryId\":32,\"Title\":\"b\"}]}");
        assertEquals("b", field(call(c -> api().getCourseInfoByEntryId("c7", 7, 32, c, null)), "Title"));
    }

    @Test
    public void outsourceFamily() throws Exception {
        ServerStandIn.start("{\"projects\":[{\"ProjectId\":41,\"Title\":\"a\"},{\"ProjectId\":42,\"Title\":\"b\"}]}");
        net.evmedor.retrofit.bean.req.GetOutSourceProjectInfoReq req = new net.evmedor.retrofit.bean.req.GetOutSourceProjectInfoReq();
        req.setProjectId(42);
        assertEquals("b", field(call(c -> api().getOutSourceProjectInfo(req, c, null)), "Title"));
    }

    @Test
    public void recruitmentFamily() throws Exception {
        ServerStandIn.start("{\"jobs\":[{\"JobId\":51,\"JobName\":\"a\"},{\"JobId\":52,\"JobName\":\"b\"}]}");
        net.evmedor.retrofit.bean.req.GetJobInfosReq req = new net.evmedor.retrofit.bean.req.GetJobInfosReq();
        req.setJobId(52);
        assertEquals("b", field(call(c -> api().getJobInfos(req, c, null)), "JobName"));
    }

    @Test
    public void couponFamily() throws Exception {
        ServerStandIn.start("{\"userCoupons\":[{\"UserCouponId\":61,\"CouponNo\":\"N61\"},{\"UserCouponId\":62,\"CouponNo\":\"N62\"}]}");
        net.evmedor.retrofit.bean.req.GetCouponDetailsByCouponNoReq req = new net.evmedor.retrofit.bean.req.GetCouponDetailsByCouponNoReq("c7");
        req.setCouponNo("N62");
        assertEquals("62", field(call(c -> api().getCouponDetailsByCouponNo(req, c, null)), "UserCouponId"));
    }

    @Test
    public void tagFamily() throws Exception {
        ServerStandIn server = ServerStandIn.start("{}");
        net.evmedor.retrofit.bean.req.PayAttentionToTagReq req = new net.evmedor.retrofit.bean.req.PayAttentionToTagReq("c7");
        req.setTagId(3);
        req.setUserId(7);
        req.setPayAttention(true);
        call(c -> api().payAttentionToTag(req, c, null));
        assertEquals(1, server.records("tagFollows").size());
        req.setPayAttention(false);
        call(c -> api().payAttentionToTag(req, c, null));
        assertEquals(0, server.records("tagFollows").size());
    }

    @Test
    public void homePaymentFamily() throws Exception {
        ServerStandIn.start("{\"orders\":[{\"OrderNo\":\"O1\",\"State\":1},{\"OrderNo\":\"O2\",\"State\":2}]}");
        assertEquals("2", field(call(c -> api().getAliPayResult(1, "O2", c, null)), "State"));
    }

    @Test
    public void consultFamily() throws Exception {
        ServerStandIn.start("{\"consultMessages\":[{\"ConsultId\":1,\"ConsulterUserId\":7},{\"ConsultId\":2,\"ConsulterUserId\":8}]}");
        net.evmedor.retrofit.bean.req.GetConsultHistoryRecordsReq req = new net.evmedor.retrofit.bean.req.GetConsultHistoryRecordsReq("c7");
        req.setConsulterUserId(8);
        req.setCount(10);
        assertEquals("[{\"ConsultId\":2,\"ConsulterUserId\":8}]", call(c -> api().getConsultHistoryRecords(req, c, null)).getData());
    }

    @Test
    public void newsFamily() throws Exception {
        ServerStandIn.start("{}");
        net.evmedor.retrofit.bean.req.CollectNewsReq collect = new net.evmedor.retrofit.bean.req.CollectNewsReq("c7");
        collect.setDataId(41);
        collect.setUserId(7);
        collect.setCollect(true);
        call(c -> api().collectNews(collect, c, null));
        net.evmedor.retrofit.bean.req.GetCollectedNewsReq list = new net.evmedor.retrofit.bean.req.GetCollectedNewsReq();
        list.setCurrentUserId(7);
        list.setCount(10);
        assertEquals("41", field(call(c -> api().getCollectedNews(list, c, null)), "DataId"));
    }

    @Test
    public void inviteFamily() throws Exception {
        ServerStandIn.start("{\"noviceTasks\":[{\"UserId\":6,\"Id\":1},{\"UserId\":7,\"Id\":2}]}");
        assertEquals("2", field(call(c -> api().getUserNoviceTaskInfo("c7", 7, c, null)), "Id"));
    }

    @Test
    public void topicResourceFamily() throws Exception {
        ServerStandIn.start("{\"resourceFiles\":[{\"TopicId\":11,\"FileName\":\"a.zip\"},{\"TopicId\":12,\"FileName\":\"b.zip\"}]}");
        net.evmedor.retrofit.bean.req.GetResourceDetailedListInfoReq req = new net.evmedor.retrofit.bean.req.GetResourceDetailedListInfoReq("c7");
        req.setTopicId(12);
        assertEquals("b.zip", field(call(c -> api().getResourceDetailedListInfo(req, c, null)), "FileName"));
    }

    @Test
    public void homePageFamily() throws Exception {
        ServerStandIn.start("{\"resourceLinks\":[{\"ModuleId\":2,\"Title\":\"a\"},{\"ModuleId\":3,\"Title\":\"b\"}]}");
        net.evmedor.retrofit.bean.req.GetRecommendResourceLinkByModuleIdReq req = new net.evmedor.retrofit.bean.req.GetRecommendResourceLinkByModuleIdReq();
        req.setModuleId(3);
        req.setCount(10);
        assertEquals("b", field(call(c -> api().getRecommendResourceLinkByModuleId(req, c, null)), "Title"));
    }

    @Test
    public void followFamily() throws Exception {
        ServerStandIn.start("{}");
        call(c -> api().focusUser("c7", 7, 9, true, c, null));
        assertEquals("7", field(call(c -> api().getFans(9, 1, "c7", c, null)), "UserId"));
    }

    /** The families of one or two endpoints: app versions, banners, hot words, areas, codes. */
    @Test
    public void smallFamilies() throws Exception {
        ServerStandIn.start("{\"appVersions\":[{\"VersionName\":\"2.0\"}],\"banners\":[{\"ImageUrl\":\"b.png\"}],"
                + "\"hotKeyWords\":[{\"KeyWord\":\"k\"}],\"provinces\":[{\"ProvinceName\":\"p\"}],"
                + "\"codes\":[{\"Data\":\"x\",\"Value\":\"no\"},{\"Data\":\"y\",\"Value\":\"yes\"}],"
                + "\"users\":[{\"UserId\":7,\"InviteCode\":\"IC7\"}]}");
        assertEquals("2.0", field(call(c -> api().getUpdateInfo(c, null)), "VersionName"));
        assertEquals("b.png", field(call(c -> api().getHomePageTopBanners(c, null)), "ImageUrl"));
        assertEquals("k", field(call(c -> api().getHotKeyWordsList(c, null)), "KeyWord"));
        assertEquals("p", field(call(c -> api().getAllAreas(c, null)), "ProvinceName"));
        assertEquals("yes", call(c -> api().decodeData("y", c, null)).getData());
        assertEquals("7", call(c -> api().getUserIdByInvitationCode("IC7", c, null)).getData());
    }

    /** Deleting messages removes those it names, and only those. */
    @Test
    public void deletedNotificationsAreTheNamedOnes() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"notifications\":[{\"Id\":1},{\"Id\":2},{\"Id\":3}]}");
        call(c -> api().deleteNotification(7, "1,3", c, null));
        assertEquals(1, server.records("notifications").size());
        assertEquals(2, server.records("notifications").get(0).get("Id").getAsInt());
    }

    @Test
    public void inviteCodeFamily() throws Exception {
        ServerStandIn server = ServerStandIn.start("{}");
        net.evmedor.retrofit.bean.req.ConvertInviteCodeReq req = new net.evmedor.retrofit.bean.req.ConvertInviteCodeReq("c7");
        req.setInviteCode("IC9");
        req.setUserId(7);
        call(c -> api().convertInviteCode(req, c, null));
        assertEquals("IC9", server.records("inviteCodes").get(0).get("InviteCode").getAsString());
    }

    /** A download by URL brings the stored file's bytes; a URL naming none fails. */
    @Test
    public void fileFamily() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"files\":[{\"Url\":\"Content/a.txt\",\"Content\":\"abc\"}]}");
        String base = "http://127.0.0.1:" + server.port() + "/";
        final String[] got = new String[2];
        api().downloadFile(base + "Content/a.txt", new app.callback.FileCallback() {
            @Override
            public void onSuccess(okhttp3.ResponseBody body) {
                try {
                    got[0] = body.string();
                } catch (java.io.IOException e) {
                    got[0] = e.toString();
                }
            }
        });
        api().downloadFile(base + "Content/b.txt", new app.callback.FileCallback() {
            @Override
            public void onFailure(String message) {
                got[1] = message;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while ((got[0] == null || got[1] == null) && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("abc", got[0]);
        assertTrue(got[1] != null);
    }

    @Test
    public void wechatHostFamily() throws Exception {
        ServerStandIn.start("{\"wechatTokens\":[{\"Code\":\"w1\",\"access_token\":\"t1\"},{\"Code\":\"w2\",\"access_token\":\"t2\"}]}");
        Response token = call(c -> api().getWechatUserToken("app", "secret", "w2", c));
        assertTrue(token.getData(), token.getData().contains("t2"));
    }

    private static RemoteApi api() {
        return RemoteApi.getInstance();
    }

    private static Response call(java.util.function.Consumer<ResponseCallback> request) {
        Recorder recorder = new Recorder();
        request.accept(recorder);
        recorder.await();
        assertNull(recorder.failure);
        return recorder.response;
    }

    /** A field of the reply's record, or of the first record of a list. */
    private static String field(Response response, String name) {
        com.google.gson.JsonElement data = com.google.gson.JsonParser.parseString(response.getData());
        com.google.gson.JsonObject record = data.isJsonArray() ? data.getAsJsonArray().get(0).getAsJsonObject() : data.getAsJsonObject();
        return record.get(name).getAsString();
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
