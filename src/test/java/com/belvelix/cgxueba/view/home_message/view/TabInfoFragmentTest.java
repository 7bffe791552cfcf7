package com.belvelix.cgxueba.view.home_message.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.community_msg.view.SingleCommunityMsgActivity;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.login.view.NormalLoginActivity;
import com.belvelix.cgxueba.view.login.view.NormalLoginSecondStepActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sytarex.LoginFlow;

/**
 * I1: after a login from the launcher, the message tab's notice kinds show the unread counts the
 * server holds for the user, and the comments row lists the user's two comments.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the push client is one per process (see LoginFlow.online).
@Config(instrumentedPackages = "app.push.PushSocketClient")
public class TabInfoFragmentTest {

    @Test
    public void unreadCountsShowAfterLogin() throws Exception {
        String picture = JobScreens.picture();
        LoginFlow.online("{\"users\":[{\"UserId\":1,\"MobileNo\":\"13800000001\",\"Password\":\"demo123\",\"CheckCode\":\"code1\",\"IsNewUser\":false}],"
                + "\"unreadCounts\":[{\"UserId\":1,\"CommunityMessageUnReadCount\":2,\"NotificationUnReadCount\":3,\"Total\":5}],"
                + "\"files\":[" + JobScreens.PICTURE_FILE + "],\"notificationPages\":[{\"UserId\":1,\"CategroyType\":90,\"List\":["
                + comment(8, "Bo", "nice model", picture) + "," + comment(9, "Cy", "great light", picture) + "]}]}");
        NormalLoginActivity login = LoginFlow.fromLauncher();
        LoginFlow.click(login.findViewById(R.id.tv_login_normal_toolbar_right));
        LoginFlow.click(login.findViewById(R.id.cb_login_normal_check_protocol));
        ((EditText) login.findViewById(R.id.et_login_normal_input_phone)).setText("13800000001");
        LoginFlow.click(login.findViewById(R.id.tv_login_normal_get_check_code));
        NormalLoginSecondStepActivity second = LoginFlow.open(NormalLoginSecondStepActivity.class, LoginFlow.next(login));
        ((EditText) second.findViewById(R.id.et_input_password)).setText("demo123");
        LoginFlow.click(second.findViewById(R.id.view_change_password_login));

        MainActivity main = LoginFlow.open(MainActivity.class, LoginFlow.next(second));
        main.findViewById(R.id.forth_root).performClick();
        // 动态 (notices) 3, 收藏与点赞 2
        assertTrue(Screens.idleUntil(() -> Screens.find(main.findViewById(R.id.rl_notify), "3") != null));
        assertTrue(Screens.find(main.findViewById(R.id.rl_comment), "2") != null);

        // the comments row lists both comments on the phone's screen, each with its author's
        // picture and the topic's cover
        Thread.sleep(500);
        main.findViewById(R.id.rl_comment).performClick();
        SingleCommunityMsgActivity comments = LoginFlow.open(SingleCommunityMsgActivity.class, LoginFlow.next(main));
        RecyclerView rows = comments.findViewById(R.id.rcv);
        assertTrue(Screens.idleUntil(() -> rows.getChildCount() == 2 && JobScreens.pictured(rows.getChildAt(1), R.id.ivAvatar)
                && JobScreens.pictured(rows.getChildAt(1), R.id.ivCover)));
        for (String shown : new String[]{"Bo", "nice model", "Cy", "great light"}) {
            assertNotNull(shown, Screens.findOnScreen(rows, shown));
        }
    }

    /** A comment notice as the server keeps it: its author and topic cover in its RelData. */
    private static String comment(int id, String author, String text, String picture) {
        return "{\"Id\":" + id + ",\"CategroyType\":90,\"Content\":\"" + text + "\",\"RelData\":\"{\\\"SourceUserNickName\\\":\\\"" + author
                + "\\\",\\\"SourceUserHeadImageUrl\\\":\\\"" + picture + "\\\",\\\"HostFirstImageUrl\\\":\\\"" + picture + "\\\"}\"}";
    }
}
