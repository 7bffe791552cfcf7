package com.belvelix.cgxueba.view.home_community.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.HashMap;

import server.ServerStandIn;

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

    /**
     * D1: two works' videos of one file name in two folders each show their own first frame on
     * their card, the first card on the phone's screen and the second once the user scrolls to it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void videosOfOneNameShowTheirOwnFrames() throws Exception {
        String videos = "http://127.0.0.1:" + ServerStandIn.running().port() + "/";
        StringBuilder topics = new StringBuilder();
        for (String colour : new String[]{"red", "blue"}) {
            Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            frame.eraseColor("red".equals(colour) ? Color.RED : Color.BLUE);
            ShadowMediaMetadataRetriever.addFrame(videos + colour + "/clip.mp4", new HashMap<>(), 1, frame);
            topics.append(",{\"TopicId\":").append(colour.length()).append(",\"UserId\":9,\"Title\":\"").append(colour)
                    .append(" work\",\"Publicity\":1,\"TopicContentTagList\":[{\"TagId\":601}],\"AttachMultimedias\":[{\"ResourceType\":4,\"ResourceUrl\":\"")
                    .append(videos).append(colour).append("/clip.mp4\"}]}");
        }
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],\"topics\":[" + topics.substring(1) + "]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.community_tab).performClick();
        View root = main.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> frameOf(root, "blue work") != null));
        assertEquals("blue", frameOf(root, "blue work"));
        View list = Screens.find(root, "blue work");
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        list.scrollBy(0, list.getHeight());
        assertTrue(Screens.idleUntil(() -> frameOf(root, "red work") != null));
        assertEquals("red", frameOf(root, "red work"));
    }

    /** The colour of the video frame that the card with the title shows, or null before it shows one. */
    private static String frameOf(View root, String title) {
        View card = Screens.find(root, title);
        while (card != null && card.findViewById(R.id.media_image) == null) {
            card = (View) card.getParent();
        }
        ImageView image = card == null ? null : card.findViewById(R.id.media_image);
        if (image == null || image.getDrawable() == null || image.getWidth() == 0) {
            return null;
        }
        Bitmap shown = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shown));
        int colour = shown.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        return Color.red(colour) > 200 && Color.blue(colour) < 50 ? "red" : Color.blue(colour) > 200 && Color.red(colour) < 50 ? "blue" : null;
    }
}
