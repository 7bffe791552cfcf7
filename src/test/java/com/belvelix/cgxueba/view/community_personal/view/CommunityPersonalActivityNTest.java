/*
 * Holds two Robolectric tests of the author profile, CommunityPersonalActivityN, each with user 7
 * logged in through JobScreens.login. The first reaches the profile from a topic card's avatar on
 * MainActivity's community tab and checks the name, signature and both topics once the header is
 * collapsed. It then opens the fans page and checks the two seeded followers. Back on the profile,
 * it follows the author and blocks them from the popup menu, confirming in a dialog, and reads
 * each stored record. The second opens user 8's profile directly and checks that the menu's number
 * row copies the number to the clipboard.
 */
package com.belvelix.cgxueba.view.community_personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.fans.FocusOrFansActivity;
import com.belvelix.cgxueba.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.ServerStandIn;

/**
 * D9: on the community tab the user taps a topic's author; the profile shows the author's name,
 * counts and topics, and 粉丝 lists the author's fans; 关注 stores the follow, and 拉黑 from the
 * profile's menu, once confirmed, stores the block.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPersonalActivityNTest {

    @Test
    public void authorsProfileShowsTopicsFollowsAndBlocks() throws Exception {
        // Two follow records name user 9 as FocusUserId, so the fans page should list Cy and Di.
        // Because follows starts with two records, the new follow is the third.
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"},"
                + "{\"UserId\":9,\"Nickname\":\"Bo\",\"Signature\":\"I draw hands\",\"FansCount\":4}],"
                + "\"topicCounts\":[{\"UserId\":9}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"follows\":[{\"UserId\":5,\"FocusUserId\":9,\"UserName\":\"Cy\",\"HeadImgUrl\":\"" + JobScreens.picture() + "\"},"
                + "{\"UserId\":6,\"FocusUserId\":9,\"UserName\":\"Di\",\"HeadImgUrl\":\"" + JobScreens.picture() + "\"}],"
                + "\"topics\":[{\"TopicId\":41,\"UserId\":9,\"NickName\":\"Bo\",\"Content\":\"my first sketch\",\"HostType\":0,\"Publicity\":1,"
                + "\"HeadImageUrl\":\"" + JobScreens.picture() + "\"},"
                + "{\"TopicId\":42,\"UserId\":9,\"NickName\":\"Bo\",\"Content\":\"hands study\",\"HostType\":0,\"Publicity\":1}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.community_tab).performClick();
        View root = main.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "my first sketch") != null));

        Thread.sleep(500);
        View card = Screens.find(root, "my first sketch");
        // Climbs from the text's view to the RecyclerView's direct child, so host_head is looked
        // up inside that topic's own card. This assumes the text sits inside a RecyclerView row.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        View avatar = card.findViewById(R.id.host_head);
        assertTrue(Screens.seen(avatar));
        avatar.performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        Activity profile = Robolectric.buildActivity(CommunityPersonalActivityN.class, opened).setup().get();
        View page = profile.getWindow().getDecorView();
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> Screens.find(page, "Bo") != null
                && Screens.find(page, "I draw hands") != null && Screens.find(page, "my first sketch") != null));
        // swiped up, the header folds and both topics show on the phone's screen
        ((AppBarLayout) profile.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        boolean both = Screens.idleUntil(() -> Screens.findOnScreen(page, "my first sketch") != null
                && Screens.findOnScreen(page, "hands study") != null);
        assertTrue(JobScreens.texts(page), both);

        // 粉丝 lists both fans, each beside the avatar, and no 刷新 under them
        Thread.sleep(500);
        // The fans activity is built from the intent this tap records on the profile.
        profile.findViewById(R.id.tv_fans_count).performClick();
        Activity fans = Robolectric.buildActivity(FocusOrFansActivity.class, Shadows.shadowOf(profile).getNextStartedActivity()).setup().get();
        View fansPage = fans.getWindow().getDecorView();
        both = Screens.idleUntil(() -> Screens.findOnScreen(fansPage, "Cy") != null && Screens.findOnScreen(fansPage, "Di") != null);
        assertTrue(JobScreens.texts(fansPage), both);
        // No 刷新 may appear on the fans page, checked anywhere in its view tree.
        assertTrue(JobScreens.texts(fansPage), Screens.find(fansPage, "刷新") == null);

        // The tap goes back to the profile page, whose views are still held. The new follow must
        // be stored with user 7 as follower and 9 as followed.
        Screens.find(page, "关注").performClick();
        assertTrue(Screens.idleUntil(() -> standIn.records("follows").size() == 3));
        assertEquals(7, standIn.records("follows").get(2).get("UserId").getAsInt());
        assertEquals(9, standIn.records("follows").get(2).get("FocusUserId").getAsInt());

        Thread.sleep(500);
        profile.findViewById(R.id.iv_more).performClick();
        // The menu is the popup that iv_more opened, read as the application's latest popup.
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.find(menu, "拉黑") != null));
        Screens.find(menu, "拉黑").performClick();
        // This Screens comes from the server package, named in full because
        // com.belvelix.cgxueba.Screens is imported.
        server.Screens.tapInDialog("确定");
        assertTrue(Screens.idleUntil(() -> standIn.records("blackUsers").size() == 1));
        // The one blackUsers record names the blocked author, 9.
        assertEquals(9, standIn.records("blackUsers").get(0).get("UserId").getAsInt());
    }

    /** D9: 复制号码 under the profile menu's phone row copies the author's bare number. */
    @Test
    public void menuCopiesTheAuthorsNumber() throws Exception {
        // Seeds user 8 with a MobileNo. The profile is opened directly with an "id" extra of 8.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"},"
                + "{\"UserId\":8,\"Nickname\":\"Bo\",\"MobileNo\":\"13800000009\"}],\"topicCounts\":[{\"UserId\":8}]}");
        Context app = RuntimeEnvironment.getApplication();
        Activity profile = Robolectric.buildActivity(CommunityPersonalActivityN.class,
                new Intent(app, CommunityPersonalActivityN.class).putExtra("id", 8)).setup().get();
        View page = profile.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(page, "Bo") != null));

        Thread.sleep(500);
        profile.findViewById(R.id.iv_more).performClick();
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The menu row shows the number after "举报：" with a full-width colon. Tapping it opens a
        // second popup.
        assertTrue(Screens.idleUntil(() -> Screens.find(menu, "举报：13800000009") != null));
        Screens.find(menu, "举报：13800000009").performClick();
        // The latest popup is now the choices popup that this tap opened, not the menu.
        View choices = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Screens.tap returns a boolean, so idleUntil keeps retrying until 复制号码 is found and
        // tapped.
        assertTrue(Screens.idleUntil(() -> Screens.tap(choices, "复制号码")));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip must hold only the number, without the "举报：" prefix shown in the menu row.
        assertEquals("13800000009", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
