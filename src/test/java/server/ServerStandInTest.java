package server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The stand-in's own rules, over plain HTTP: a set call keeps the record's owner, an add naming a
 * stored record by its id updates it, and a detail call answers the record it names.
 */
public class ServerStandInTest {

    @Test
    public void likeKeepsTheReplysOwner() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"newsReplies\":[{\"ReplyId\":5,\"UserId\":1,\"Content\":\"hi\"}]}");
        assertEquals("00", post(server, "Home/NewsReplyParise_AddOrCancel_Ajax?replyId=5&userId=2&isAddParise=1"));
        assertEquals("1", server.records("newsReplies").get(0).get("UserId").getAsString());
        assertEquals("1", server.records("newsReplies").get(0).get("IsAddParise").getAsString());
    }

    @Test
    public void addNamingAStoredIdUpdatesIt() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"staffJobs\":[{\"JobId\":9,\"JobName\":\"old\"}]}");
        post(server, "Service/ModifyJob?jobId=9&jobName=new");
        assertEquals(1, server.records("staffJobs").size());
        assertEquals("new", server.records("staffJobs").get(0).get("JobName").getAsString());
        post(server, "Service/CreateJob?jobName=second");
        assertEquals(2, server.records("staffJobs").size());
    }

    @Test
    public void detailAnswersTheRecordItNames() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"tutorialVideos\":[{\"Id\":1,\"Title\":\"a\"},{\"Id\":2,\"Title\":\"b\"}]}");
        assertEquals("00{\"Id\":2,\"Title\":\"b\"}", post(server, "Service/GetTutorialLuPingByLuPingId?id=2"));
        assertEquals("01", post(server, "Service/GetTutorialLuPingByLuPingId?id=3").substring(0, 2));
    }

    @Test
    public void earningsRankingNumbersTheLinesAndFindsTheUser() throws Exception {
        ServerStandIn server = ServerStandIn.start("{\"inviteRanks\":[{\"UserId\":1,\"MonthEarningsStudyMoney\":5},"
                + "{\"UserId\":2,\"MonthEarningsStudyMoney\":9},{\"UserId\":3,\"MonthEarningsStudyMoney\":7}]}");
        String reply = post(server, "App/InviteUserActivity/GetInviteUserMonthEarningsRankList?userId=1&count=2&curRanking=0");
        com.google.gson.JsonObject rank = com.google.gson.JsonParser.parseString(reply.substring(2)).getAsJsonObject();
        assertEquals(2, rank.getAsJsonArray("List").size());
        assertEquals(2, rank.getAsJsonArray("List").get(0).getAsJsonObject().get("UserId").getAsInt());
        assertEquals(3, rank.getAsJsonObject("CurUserRank").get("RankId").getAsInt());
    }

    private static String post(ServerStandIn server, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
