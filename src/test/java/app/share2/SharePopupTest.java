/*
 * Drives the topic page's share flow under Robolectric against a server seeded with one user and
 * one topic. The share sheet hands the title and link to the installed Weibo package, and a
 * successful result from it makes the app record the share on the server. The second test holds
 * back the topic's thumbnail on a local HTTP server so that two shares overlap, then counts the
 * intents sent to Weibo.
 */
package app.share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import server.ServerStandIn;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * D7: on a topic's page the user opens the share sheet and picks 新浪微博; the post (its title and
 * link) is handed to the Weibo app, and when Weibo says it was posted the app tells the server,
 * which keeps the share.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {

    @Test
    public void topicIsHandedToWeiboAndTheShareIsKept() throws Exception {
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"topics\":[{\"TopicId\":41,\"UserId\":9,\"NickName\":\"Bo\",\"Nickname\":\"Bo\",\"Content\":\"how to draw hands\",\"Publicity\":1,"
                + "\"TopicsDetailNum\":{\"LikeCount\":0},\"ShareTitle\":\"how to draw hands\",\"ShareLink\":\"https://topics.invalid/t/41\"}]}");
        // the Weibo app is on the phone
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        Activity detail = CommunityDetailActivityTest.openTopic("how to draw hands");
        View root = detail.getWindow().getDecorView();
        boolean shown = Screens.idleUntil(() -> Screens.find(root, "how to draw hands") != null);
        assertTrue(JobScreens.texts(root), shown);

        shareToWeibo(detail);

        // the screens started so far, then the one Weibo's share opens
        ShadowActivity.IntentForResult[] sent = new ShadowActivity.IntentForResult[1];
        // Earlier started screens are taken off the queue one by one until an intent for the Weibo
        // package turns up. The one-element array carries that intent out of the lambda for the
        // checks below.
        assertTrue(Screens.idleUntil(() -> (sent[0] = Shadows.shadowOf(detail).getNextStartedActivityForResult()) != null
                && "com.sina.weibo".equals(sent[0].intent.getPackage())));
        // The text is the seeded ShareTitle, a space, then the seeded ShareLink.
        assertEquals("how to draw hands https://topics.invalid/t/41", sent[0].intent.getStringExtra(Intent.EXTRA_TEXT));

        // Answers the share intent with RESULT_OK and a result extra of 0. The app must then
        // report one external share for user 7, the signed-in user.
        Shadows.shadowOf(detail).receiveResult(sent[0].intent, Activity.RESULT_OK, new Intent().putExtra("weibo_share_result", 0));
        assertTrue(Screens.idleUntil(() -> server.records("externalShares").size() == 1));
        assertEquals(7, server.records("externalShares").get(0).get("UserId").getAsInt());
    }

    /**
     * The user shares the topic to Weibo again while the first share's thumbnail is still coming:
     * Weibo gets the post once, from the second share, not a second time when the first share's
     * thumbnail comes in late.
     */
    @Test
    public void secondShareWhileTheFirstThumbnailComesPostsOnce() throws Exception {
        // the topic's thumbnail host answers once the test lets it
        CountDownLatch letAnswer = new CountDownLatch(1);
        // Counts thumbnail responses fully sent, so the test can tell when both shares' downloads
        // have finished.
        AtomicInteger answered = new AtomicInteger();
        // Port 0 lets the system pick a free port, which the seed's ShareThumbData URL then
        // carries.
        HttpServer thumbs = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        thumbs.setExecutor(Executors.newCachedThreadPool());
        thumbs.createContext("/thumb.png", exchange -> {
            try {
                // Each thumbnail request blocks here until the latch is released, keeping the
                // first share's download pending while the second share starts.
                letAnswer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The declared length 5 matches the five bytes written.
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("thumb".getBytes());
            exchange.close();
            answered.incrementAndGet();
        });
        thumbs.start();
        try {
            JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                    + "\"topics\":[{\"TopicId\":41,\"UserId\":9,\"NickName\":\"Bo\",\"Nickname\":\"Bo\",\"Content\":\"how to draw hands\",\"Publicity\":1,"
                    + "\"TopicsDetailNum\":{\"LikeCount\":0},\"ShareTitle\":\"how to draw hands\",\"ShareLink\":\"https://topics.invalid/t/41\","
                    + "\"ShareThumbData\":\"http://127.0.0.1:" + thumbs.getAddress().getPort() + "/thumb.png\"}]}");
            PackageInfo weibo = new PackageInfo();
            weibo.packageName = "com.sina.weibo";
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
            Activity detail = CommunityDetailActivityTest.openTopic("how to draw hands");
            View root = detail.getWindow().getDecorView();
            assertTrue(JobScreens.texts(root), Screens.idleUntil(() -> Screens.find(root, "how to draw hands") != null));
            shareToWeibo(detail);
            // The pause lets the first share's thumbnail request reach the blocked handler before
            // the second share begins.
            Thread.sleep(500);
            shareToWeibo(detail);

            // Releases both waiting requests at once, so the first share's thumbnail arrives after
            // the second share was made.
            letAnswer.countDown();
            assertTrue(Screens.idleUntil(() -> answered.get() == 2));
            // After both answers are sent, the extra sleep and idling give the app time to act on
            // them before counting.
            Thread.sleep(500);
            Screens.idleUntil(() -> true);
            int posts = 0;
            // Drains every intent started for a result and counts those addressed to the Weibo
            // package; exactly one post is expected.
            for (ShadowActivity.IntentForResult sent; (sent = Shadows.shadowOf(detail).getNextStartedActivityForResult()) != null; ) {
                if ("com.sina.weibo".equals(sent.intent.getPackage())) {
                    posts++;
                }
            }
            assertEquals(1, posts);
        } finally {
            // Stops the thumbnail server even when an assertion above fails.
            thumbs.stop(0);
        }
    }

    /** Opens the topic's share sheet and picks 新浪微博. */
    private static void shareToWeibo(Activity detail) throws InterruptedException {
        detail.findViewById(R.id.community_detail_choice_forward).performClick();
        // The share sheet is a popup window, so it is found as the application's latest popup
        // rather than among the activity's views.
        View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Waits until both options are on screen; on failure, the assertion below prints the
        // sheet's texts.
        boolean shown = Screens.idleUntil(() -> Screens.findOnScreen(sheet, "新浪微博") != null && Screens.findOnScreen(sheet, "复制链接") != null);
        assertTrue(JobScreens.texts(sheet), shown);
        CommunityDetailActivityTest.tap(Screens.find(sheet, "新浪微博"));
    }
}
