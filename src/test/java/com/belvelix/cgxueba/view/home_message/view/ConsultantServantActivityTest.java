/*
 * Covers the consultation chat, reached from the message tab, for a student and for staff. The
 * first test starts the server and signs in through Replies.signIn. It drives the main looper by
 * hand until the consultation row and the history appear, sends a typed message, and checks the
 * fourth stored record. The second test signs in a user holding PurviewId 1 and compares the 咨询
 * tab's 全部 and 我的 pages and the search's 用户 page. The third test sends two staff replies, then
 * rebuilds the chat from the same intent to see that they persist. The helpers page and shows find
 * the visible pager page and match text anywhere in a view tree.
 */
package com.belvelix.cgxueba.view.home_message.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import server.Replies;
import server.ServerStandIn;

/**
 * I2: from the message tab's consultation row, the chat shows the user's history with the
 * consultant and sends what the user types. Staff get the 咨询 tab: 全部 lists every consultation,
 * 我的 only those they asked or answer, and the search's 用户 tab finds a user by nickname; a
 * consultant's replies stay in the student's chat when it is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultantServantActivityTest {

    @Test
    public void historyShownAndTypedMessageSent() throws Exception {
        String picture = JobScreens.picture();
        // User 7 owns consult messages 1 and 3, and user 8 owns message 2. Only user 7's two
        // messages may show, and sending one more brings the stored count to 4.
        ServerStandIn server = ServerStandIn.start("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"HeadImageUrl\":\"" + picture + "\"}],"
                + "\"files\":[" + JobScreens.PICTURE_FILE + "],\"consultMessages\":["
                + "{\"ConsultId\":1,\"ConsulterUserId\":7,\"IsFromServer\":true,\"Content\":\"how can we help?\"},"
                + "{\"ConsultId\":3,\"ConsulterUserId\":7,\"Content\":\"is there a night class?\"},"
                + "{\"ConsultId\":2,\"ConsulterUserId\":8,\"IsFromServer\":true,\"Content\":\"someone else's chat\"}]}");
        Replies.signIn(7);
        // The message tab lists the consultation first; its row opens the chat.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // forth_root is the tab that opens the message list.
        main.findViewById(R.id.forth_root).performClick();
        // Up to 50 rounds, each advancing the main looper by 100 ms of simulated time, so about 5
        // s in all, until a row with tv_content exists. The loop ends silently if no row appears.
        for (int i = 0; i < 50 && main.findViewById(R.id.tv_content) == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The row is looked up inside tab_info_rcv, so a tv_content elsewhere on the screen is not
        // clicked.
        main.findViewById(R.id.tab_info_rcv).findViewById(R.id.tv_content).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        Activity chat = Robolectric.buildActivity(ConsultantServantActivity.class, intent).setup().get();
        View root = chat.getWindow().getDecorView();
        // Up to 300 rounds of idle() plus a 10 ms real sleep. idle() runs only tasks that are due
        // now, and the sleep gives the background reply time to post back.
        for (int i = 0; i < 300 && !shows(root, "how can we help?"); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // both messages show on the phone's screen, the consultant's and the user's own with the
        // user's picture
        RecyclerView rows = chat.findViewById(R.id.rcv_chat);
        // Exactly two rows, since user 8's message is excluded. Row 1, the user's own message,
        // must show the avatar loaded from HeadImageUrl.
        assertTrue(Screens.idleUntil(() -> rows.getChildCount() == 2 && JobScreens.pictured(rows.getChildAt(1), R.id.consult_msg_item_avatar)));
        assertNotNull(Screens.findOnScreen(root, "how can we help?"));
        assertNotNull(Screens.findOnScreen(root, "is there a night class?"));
        // shows searches every text, on screen or off, so the other user's message is absent from
        // the whole chat.
        assertFalse(shows(root, "someone else's chat"));

        ((EditText) chat.findViewById(R.id.et_input)).setText("when does the class start?");
        assertTrue(Screens.tap(root, "发送"));
        // the sent message shows once the server's answer is back on the main thread
        assertTrue(Screens.idleUntil(() -> server.records("consultMessages").size() == 4 && shows(root, "when does the class start?")));
        // The new record is appended at index 3 and belongs to the sender, user 7.
        assertEquals("when does the class start?", server.records("consultMessages").get(3).get("Content").getAsString());
        assertEquals(7, server.records("consultMessages").get(3).get("ConsulterUserId").getAsInt());
    }

    @Test
    public void staffListAllConsultationsAndTheirOwn() throws Exception {
        // Consultation 1 (小红) is served by user 7, and consultation 2 (小刚) by user 6. 全部 should
        // list both, while 我的 should list only 小红.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"NickName\":\"客服\",\"PurviewData\":{\"Purviews\":[{\"PurviewId\":1}]}},"
                + "{\"UserId\":8,\"NickName\":\"小红\"},{\"UserId\":9,\"NickName\":\"小刚\"}],\"consultProfiles\":["
                + "{\"ConsultId\":1,\"ConsulterUserId\":8,\"ServerUserId\":7,\"SendNickName\":\"小红\",\"Content\":\"课程什么时候开始\"},"
                + "{\"ConsultId\":2,\"ConsulterUserId\":9,\"ServerUserId\":6,\"SendNickName\":\"小刚\",\"Content\":\"怎么开发票\"}]}");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.forth_root).performClick();
        // Calling tap inside idleUntil retries until the tab strip exists and the tap succeeds.
        assertTrue(Screens.idleUntil(() -> Screens.tap(main.findViewById(R.id.tab_types), "咨询")));
        assertTrue(Screens.idleUntil(() -> main.findViewById(R.id.mVpData) != null));
        ViewPager pages = main.findViewById(R.id.mVpData);
        assertTrue(Screens.idleUntil(() -> shows(page(pages), "小红") && shows(page(pages), "小刚")));

        // The 全部/我的 tab strip is looked up from the pager's parent.
        assertTrue(Screens.tap((View) pages.getParent(), "我的"));
        // Page 1 of the pager is 我的.
        assertTrue(Screens.idleUntil(() -> pages.getCurrentItem() == 1 && shows(page(pages), "小红")));
        assertFalse(shows(page(pages), "小刚"));
        // the search's 用户 tab finds the user by the nickname typed
        Thread.sleep(500);
        main.findViewById(R.id.ib_search).performClick();
        assertTrue(Screens.idleUntil(() -> Screens.find(main.findViewById(R.id.tab_search), "用户") != null));
        Thread.sleep(500);
        View search = main.findViewById(R.id.vg_search);
        ((EditText) search.findViewById(R.id.et_search_input)).setText("小红");
        // tv_search runs the search for the typed nickname.
        search.findViewById(R.id.tv_search).performClick();
        ViewPager results = main.findViewById(R.id.vp_search);
        // The 用户 tab is page 1 of vp_search.
        assertTrue(Screens.idleUntil(() -> Screens.tap(main.findViewById(R.id.tab_search), "用户")));
        assertTrue(Screens.idleUntil(() -> results.getCurrentItem() == 1 && shows(page(results), "小红")));
        assertFalse(shows(page(results), "小刚"));
    }

    @Test
    public void consultantRepliesShowWhenTheChatReopens() throws Exception {
        // Staff user 7, with one consultation and one message from student 8.
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"PurviewData\":{\"Purviews\":[{\"PurviewId\":1}]}},"
                + "{\"UserId\":8,\"NickName\":\"小红\"}],\"consultProfiles\":[{\"ConsultId\":1,\"ConsulterUserId\":8,\"SendNickName\":\"小红\",\"Content\":\"有晚班吗\"}],"
                + "\"consultMessages\":[{\"ConsultId\":1,\"ConsulterUserId\":8,\"Content\":\"有晚班吗\"}]}");
        // the 咨询 tab's row of the student opens the chat with her
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.forth_root).performClick();
        assertTrue(Screens.idleUntil(() -> Screens.tap(main.findViewById(R.id.tab_types), "咨询")));
        // Tapping the row's message text opens the chat with that student.
        assertTrue(Screens.idleUntil(() -> main.findViewById(R.id.mVpData) != null && Screens.tap(page(main.findViewById(R.id.mVpData)), "有晚班吗")));
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        Activity chat = Robolectric.buildActivity(ConsultantServantActivity.class, intent).setup().get();
        View root = chat.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> shows(root, "有晚班吗")));
        // Each reply must be stored on the server, followed by a pause, before the next one is
        // typed.
        for (String reply : new String[]{"周六晚上有", "七点开始"}) {
            ((EditText) chat.findViewById(R.id.et_input)).setText(reply);
            assertTrue(Screens.tap(root, "发送"));
            assertTrue(Screens.idleUntil(() -> server.records("consultMessages").stream().anyMatch(m -> reply.equals(m.get("Content").getAsString()))));
            Thread.sleep(500);
        }
        // reopened, the chat shows the student's message and both replies
        View again = Robolectric.buildActivity(ConsultantServantActivity.class, intent).setup().get().getWindow().getDecorView();
        // Waiting for the last reply first; the other two messages are then checked directly.
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(again, "七点开始") != null));
        assertNotNull(Screens.findOnScreen(again, "周六晚上有"));
        assertNotNull(Screens.findOnScreen(again, "有晚班吗"));
    }

    /** The page of the pager a user sees (Robolectric draws nothing, so the pager's scroll stays where it was). */
    private static View page(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            // A child is the current page when its left edge equals currentItem × width; for
            // example, a 1080-wide pager on item 1 matches the child at left 1080. If no child
            // matches, the result is null, which shows treats as not shown.
            if (pages.getChildAt(i).getLeft() == pages.getCurrentItem() * pages.getWidth()) {
                return pages.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // All texts are joined with newlines and searched as one string, so a match can sit
        // anywhere in the tree, unlike findOnScreen.
        return view != null && String.join("\n", Screens.texts(view)).contains(text);
    }
}
