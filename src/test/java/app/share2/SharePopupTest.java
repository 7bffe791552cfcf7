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

        detail.findViewById(R.id.community_detail_choice_forward).performClick();
        View sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shown = Screens.idleUntil(() -> Screens.findOnScreen(sheet, "新浪微博") != null && Screens.findOnScreen(sheet, "复制链接") != null);
        assertTrue(JobScreens.texts(sheet), shown);
        CommunityDetailActivityTest.tap(Screens.find(sheet, "新浪微博"));

        // the screens started so far, then the one Weibo's share opens
        ShadowActivity.IntentForResult[] sent = new ShadowActivity.IntentForResult[1];
        assertTrue(Screens.idleUntil(() -> (sent[0] = Shadows.shadowOf(detail).getNextStartedActivityForResult()) != null
                && "com.sina.weibo".equals(sent[0].intent.getPackage())));
        assertEquals("how to draw hands https://topics.invalid/t/41", sent[0].intent.getStringExtra(Intent.EXTRA_TEXT));

        Shadows.shadowOf(detail).receiveResult(sent[0].intent, Activity.RESULT_OK, new Intent().putExtra("weibo_share_result", 0));
        assertTrue(Screens.idleUntil(() -> server.records("externalShares").size() == 1));
        assertEquals(7, server.records("externalShares").get(0).get("UserId").getAsInt());
    }
}
