package com.belvelix.cgxueba.view.home_community.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * D1 and D11: the signed-in user taps the community tab of the main screen; its first page lists the
 * topics the server holds, a card each (a picture grid, a graded homework), and tapping a topic's
 * text opens that topic.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    @Test
    public void communityTabListsTopicsAndOpensOne() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                // the picture and the thumbnail (its name + t.jpg) that the card's grid asks for
                + "\"files\":[" + JobScreens.PICTURE_FILE + "," + JobScreens.PICTURE_FILE.replace(".png", "t.jpg") + "],"
                + "\"topics\":[{\"TopicId\":41,\"UserId\":9,\"NickName\":\"Bo\",\"HeadImageUrl\":\"" + JobScreens.picture()
                + "\",\"Content\":\"my first sketch\",\"HostType\":0,\"Publicity\":1,"
                + "\"AttachMultimedias\":[{\"ResourceUrl\":\"" + JobScreens.picture() + "\"}]},"
                + "{\"TopicId\":42,\"UserId\":9,\"NickName\":\"Bo\",\"Content\":\"homework two\",\"Publicity\":1,"
                + "\"TopicNewTask\":{\"Rate\":7,\"EvaluationContent\":\"clean lines\"}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.community_tab).performClick();
        View root = main.getWindow().getDecorView();
        // both cards on the phone's screen once the picture has landed, the homework with its grade
        boolean both = Screens.idleUntil(() -> JobScreens.pictured(root, R.id.iv_icon) && Screens.findOnScreen(root, "7.0分") != null
                && Screens.findOnScreen(root, "my first sketch") != null && Screens.findOnScreen(root, "homework two") != null);
        assertTrue(JobScreens.texts(root), both);

        Thread.sleep(500);
        Screens.find(root, "my first sketch").performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(41, opened.getIntExtra("id", -1));
    }

    /** D11: a topic card's menu says 举报, which opens the report form for that topic. */
    @Test
    public void aTopicIsReportedFromItsMenu() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"topics\":[{\"TopicId\":41,\"RecordId\":88,\"UserId\":9,\"NickName\":\"Bo\",\"Content\":\"my first sketch\",\"Publicity\":1}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.community_tab).performClick();
        View root = main.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "更多") != null));
        Screens.find(root, "更多").performClick();
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.find(menu, "举报") != null));

        Thread.sleep(500);
        Screens.find(menu, "举报").performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").endsWith("ReportView?userId=7&hostType=2&hostId=88"));
    }
}
