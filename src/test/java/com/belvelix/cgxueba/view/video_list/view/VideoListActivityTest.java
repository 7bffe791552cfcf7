/*
 * Four Robolectric tests of the video screens, each starting from a server seeded through
 * JobScreens.login. Two tests send a PushMessage through PushMessageRouter, take the intent the
 * application was asked to start, and build that activity from it. This checks both the routing
 * and the screen it lands on. The other two build the screen straight from a hand-made intent.
 * Lists, pictures and pages arrive asynchronously, so the tests poll with JobScreens.idleUntil.
 * Taps are checked through the next intent the screen started, whose extras must carry the video's
 * address.
 */
package com.belvelix.cgxueba.view.video_list.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.video.VideoPlayerActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import net.evmedor.retrofit.bean.res.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.community.reply.PushMessageRouter;

/**
 * C7: a tutorial notification (push type 102) opens the open-class video list, which shows the
 * class's videos from the stand-in, and a tapped video opens the player with its address; a
 * recorded-lesson notification (103) opens the lesson's page, its picture and title under 返回.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void notifiedOpenClassListsItsVideosAndPlaysOne() throws Exception {
        // Tutorial 5 carries two videos. The v51 and v52 file names are what the player intent's
        // extras are searched for later.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"tutorials\":[{\"Id\":5,"
                + "\"GongKaiKeEntry\":{\"Id\":5,\"Title\":\"open class\"},\"TutorialVideoList\":["
                + "{\"Id\":51,\"Title\":\"lesson one\",\"VideoUrl\":\"http://127.0.0.1/v51.m3u8\"},"
                + "{\"Id\":52,\"Title\":\"lesson two\",\"VideoUrl\":\"http://127.0.0.1/v52.m3u8\"}]}]}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PushMessage message = new PushMessage();
        message.setSkipType(102);
        message.setRelData("5");
        // Skip type 102 with related data "5" should route to the open-class list of tutorial 5.
        // The started intent is read from the application's shadow, not from the home activity's.
        PushMessageRouter.handlePushMessage(home, message);
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), opened.getComponent().getClassName());

        // Building from the routed intent hands the router's extras to the list screen, so it
        // loads the class the notification named.
        Activity screen = Robolectric.buildActivity(VideoListActivity.class, opened).setup().get();
        ListView list = screen.findViewById(R.id.lv_video_list);
        // each row's picture lands after the row: both videos still show beside their pictures
        assertTrue(JobScreens.idleUntil(() -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.item_video_imgIv)).getDrawable() != null));
        // The result is not asserted. The call only waits until the second row's text is there
        // before the decor view's texts are read.
        JobScreens.idleUntil(() -> JobScreens.texts(list).contains("lesson two"));
        String shown = JobScreens.texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("lesson one") && shown.contains("lesson two"));

        // Position 1 is the second row, "lesson two", so the player's extras must name v52 rather
        // than v51.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent player = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getExtras().toString(), player.getExtras().toString().contains("v52.m3u8"));
    }

    @Test
    public void notifiedLessonShowsItsPictureAndPlays() throws Exception {
        // The picture address becomes the video's thumbnail. This lets the page's image view be
        // checked for a loaded drawable.
        String picture = JobScreens.picture();
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"tutorialVideos\":[{\"Id\":61,\"Title\":\"clip one\",\"ThumbUrl\":\"" + picture + "\",\"VideoUrl\":\"http://127.0.0.1/v61.m3u8\"}]}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PushMessage message = new PushMessage();
        // Skip type 103 with related data "61" should open the watch page for video 61 instead of
        // the list.
        message.setSkipType(103);
        message.setRelData("61");
        PushMessageRouter.handlePushMessage(home, message);
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WatchVideoActivity.class.getName(), opened.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(WatchVideoActivity.class, opened).setup().get();
        View root = screen.getWindow().getDecorView();
        // The page counts as shown only when the picture has loaded and both the title and 返回 are
        // found on screen. The collected texts serve as the failure message.
        boolean shown = JobScreens.idleUntil(() -> JobScreens.pictured(root, R.id.watchVideo_imageView)
                && Screens.findOnScreen(root, "clip one") != null && Screens.findOnScreen(root, "返回") != null);
        assertTrue(JobScreens.texts(root), shown);
        // Tapping the container, not a separate play button, must start the player with video 61's
        // address.
        screen.findViewById(R.id.watchVideo_ll_container).performClick();
        Intent player = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getExtras().toString(), player.getExtras().toString().contains("v61.m3u8"));
    }

    @Test
    public void pulledUpListStopsLoadingOnceThePageCame() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"tutorialVideos\":["
                + "{\"Id\":71,\"TutorialId\":5,\"Title\":\"clip one\",\"VideoUrl\":\"http://127.0.0.1/v71.m3u8\"}]}");
        // without a mode the class's videos come in pages, pulled up one after another
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("id", 5);
        // The intent carries only the class id 5, with no other extras.
        Activity screen = Robolectric.buildActivity(VideoListActivity.class, opened).setup().get();
        CustomSmartRefreshLayout pull = screen.findViewById(R.id.ptr_video_scr);
        // Both the first page's clip and a None state are required, so the pull-up below starts
        // from an idle layout.
        assertTrue(JobScreens.idleUntil(() -> JobScreens.texts(pull).contains("clip one") && pull.getState() == RefreshState.None));
        // autoLoadMore reports whether it started a load, so idleUntil keeps retrying until the
        // layout accepts the pull.
        assertTrue(JobScreens.idleUntil(pull::autoLoadMore));
        // the next page came (empty): the footer's loading ends, and the list can be pulled again
        boolean ended = JobScreens.idleUntil(() -> pull.getState() == RefreshState.None);
        // The state's name is the failure message, showing which state the footer stayed in.
        assertTrue(pull.getState().toString(), ended);
    }

    @Test
    public void lessonLinkWithoutIdStillOpens() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}]}");
        // The link carries a title but no id. The screen must still open and show that title.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cgxueba://lesson?title=clip"));
        Activity screen = Robolectric.buildActivity(WatchVideoActivity.class, link).setup().get();
        assertTrue(JobScreens.texts(screen.getWindow().getDecorView()).contains("clip"));
    }
}
