/*
 * Holds one Robolectric test of the notice list, reached from the message tab. This file starts
 * the server with ServerStandIn.start and signs in with Replies.signIn(7), then waits in its own
 * loops that idle the main looper. The seed holds notice pages for users 7 and 8. The test expects
 * user 7's two notices, taps read-all and confirms it in a dialog, then checks that the unread
 * mark hides and that the server stored the highest notice id. A private helper joins every text
 * under a view so a string can be searched for anywhere.
 */
package com.belvelix.cgxueba.view.community_msg.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.Replies;
import server.ServerStandIn;

/**
 * I1: the message tab's notices row opens the notice list, which shows the two notices the server
 * holds on the phone's screen, and "read all" clears them.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleCommunityMsgActivityTest {

    @Test
    public void noticesRowOpensTheUsersNotices() throws Exception {
        // User 7's page holds notices 5 and 4 with UnReadCount 1. A second page for user 8 holds a
        // notice that is not theirs.
        ServerStandIn server = ServerStandIn.start("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],"
                + "\"notifications\":[{\"UserId\":7,\"CategroyType\":89}],\"notificationPages\":["
                + "{\"UserId\":7,\"CategroyType\":89,\"UnReadCount\":1,\"List\":[{\"Id\":5,\"CategroyType\":37,"
                + "\"CategroyName\":\"study coins\",\"Content\":\"you earned 5 coins\"},"
                + "{\"Id\":4,\"CategroyType\":37,\"CategroyName\":\"coin bill\",\"Content\":\"you spent 3 coins\"}]},"
                + "{\"UserId\":8,\"CategroyType\":89,\"UnReadCount\":1,\"List\":[{\"Id\":6,\"CategroyType\":37,"
                + "\"CategroyName\":\"other user\",\"Content\":\"not yours\"}]}]}");
        Replies.signIn(7);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.forth_root).performClick();
        // Polls up to 50 times, each idling 100 ms of looper time. If rl_notify never appears, the
        // next findViewById returns null and performClick throws.
        for (int i = 0; i < 50 && main.findViewById(R.id.rl_notify) == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        main.findViewById(R.id.rl_notify).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SingleCommunityMsgActivity.class.getName(), next.getComponent().getClassName());

        Activity notices = Robolectric.buildActivity(SingleCommunityMsgActivity.class, next).setup().get();
        View root = notices.getWindow().getDecorView();
        // Up to 300 rounds of idling plus a real 10 ms sleep, which gives work off the main thread
        // time to finish. A timeout exits quietly and leaves the failure to the assertions below.
        for (int i = 0; i < 300 && !shows(root, "you earned 5 coins"); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // both notices show on the phone's screen
        for (String shown : new String[]{"study coins", "coin bill"}) {
            assertNotNull(shown, Screens.findOnScreen(root, shown));
        }
        // the sort toggle says 分类, and the net-error refresh stays in its hidden panel
        assertTrue(shows(root, "分类"));
        assertFalse(Screens.seen(notices.findViewById(R.id.ibErrorRefresh)));
        // The unread badge must show before read-all, matching UnReadCount 1.
        assertEquals(View.VISIBLE, notices.findViewById(R.id.tvRedCount).getVisibility());

        // "read all", confirmed: the server hears up to which notice, and the unread mark goes.
        notices.findViewById(R.id.tvRightBtn).performClick();
        // Idling lets the confirmation dialog appear before getLatestDialog looks it up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        for (int i = 0; i < 300 && notices.findViewById(R.id.tvRedCount).getVisibility() == View.VISIBLE; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, notices.findViewById(R.id.tvRedCount).getVisibility());
        // 5 is the higher of the ids 5 and 4 on user 7's page.
        assertEquals(5, server.records("notifications").get(0).get("CurrentCategroyMaxId").getAsInt());
    }

    /**
     * Joining with newlines keeps a search string that has no newline from matching across two
     * separate texts.
     */
    private static boolean shows(View view, String text) {
        return String.join("\n", Screens.texts(view)).contains(text);
    }
}
