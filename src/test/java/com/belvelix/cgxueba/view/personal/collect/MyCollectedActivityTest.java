/*
 * Each test drives the collections screen the way a user reaches it. `openFromMeTab` starts the
 * server with the test's JSON seed, signs in user 7 locally, opens `MainActivity`, taps the Me
 * tab's collect row and builds `MyCollectedActivity` from the intent `MainActivity` started. The
 * tests then poll with `Screens.idleUntil` until the seeded rows render. They check that only
 * UserId 7's records appear, that pictures load beside them, and that the pager keeps its five
 * pages after a broadcast. The seed must be passed before anything is built, because
 * `openFromMeTab` starts the server first.
 */
package com.belvelix.cgxueba.view.personal.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;

import app.bus.AppDataManager;
import app.session.UserSession;
import net.evmedor.retrofit.bean.res.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.ServerStandIn;

/**
 * My collections (J2): the Me tab's 我的收藏 opens on the topics I collected, as the server holds
 * them, a card each, two on the phone's screen; its courses and albums pages list my courses and albums.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyCollectedActivityTest {

    /**
     * The seed holds three topic collections. Two belong to user 7 and one belongs to user 8, so a
     * correct list shows exactly the first two contents.
     */
    @Test
    public void showsTheTopicsICollected() throws Exception {
        Activity activity = openFromMeTab("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"topicCollections\":[{\"UserId\":7,\"TopicId\":5,\"BeCollectionId\":1,\"Title\":\"mine\",\"Content\":\"my collected topic\","
                + "\"Nickname\":\"Bob\",\"HeadImageUrl\":\"" + JobScreens.picture() + "\"},"
                + "{\"UserId\":7,\"TopicId\":7,\"BeCollectionId\":3,\"Title\":\"also mine\",\"Content\":\"a second keeper\",\"Nickname\":\"Di\"},"
                + "{\"UserId\":8,\"TopicId\":6,\"BeCollectionId\":2,\"Title\":\"theirs\",\"Content\":\"their collected topic\",\"Nickname\":\"Cy\"}]}");
        View root = activity.getWindow().getDecorView();
        // The poll ends only when both of user 7's contents are found with `findOnScreen`. It is
        // not enough for one to appear while the list is still filling.
        boolean both = Screens.idleUntil(() -> Screens.findOnScreen(root, "my collected topic") != null
                && Screens.findOnScreen(root, "a second keeper") != null);
        // The failure message is the dump of every rendered text, so a failing run shows what the
        // screen held instead.
        assertTrue(Screens.texts(root).toString(), both);
        // The third record belongs to UserId 8, so its content appearing would mean the list is
        // not limited to the signed-in user.
        assertFalse(Screens.texts(root).contains("their collected topic"));
    }

    /** The albums tab, last: both collected albums show beside their covers on a phone's screen, with no stray button. */
    @Test
    public void showsTheAlbumsICollected() throws Exception {
        // Both albums share one picture URL. The seed's `files` entry carries
        // `JobScreens.PICTURE_FILE` so that cover can be served.
        String picture = JobScreens.picture();
        Activity activity = openFromMeTab("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"albumCollections\":[{\"UserId\":7,\"AlbumsId\":1,\"AlbumsName\":\"sketch path\",\"BannerImgUrl\":\"" + picture + "\"},"
                + "{\"UserId\":7,\"AlbumsId\":2,\"AlbumsName\":\"colour path\",\"BannerImgUrl\":\"" + picture + "\"}]}");
        ViewPager pager = activity.findViewById(R.id.mVp);
        // The last page index is `getCount() - 1`, which is 4 with the five pages the switch test
        // expects. Passing `false` jumps there without a smooth scroll, so no animation has to
        // settle first.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        View root = activity.getWindow().getDecorView();
        // The poll waits for a cover to load into `mIvCSAlbumsPic` and for the second album's
        // name, so the list has bound both rows before the first name is checked.
        assertTrue(Screens.idleUntil(() -> JobScreens.pictured(root, R.id.mIvCSAlbumsPic) && Screens.findOnScreen(root, "colour path") != null));
        assertTrue(Screens.findOnScreen(root, "sketch path") != null);
        // Neither a 确定 nor a 刷新 button may appear anywhere on the page while the albums list is
        // shown.
        assertTrue(Screens.find(root, "确定") == null && Screens.find(root, "刷新") == null);
    }

    /** The out-source switch that the start-up broadcasts, reaching the open page, leaves the albums tab in place. */
    @Test
    public void albumsTabStaysWhenTheOutSourceSwitchComes() throws Exception {
        // Only the user is seeded, because this test checks page counts and titles, not list
        // contents.
        Activity activity = openFromMeTab("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}]}");
        ViewPager pager = activity.findViewById(R.id.mVp);
        // The five-page count before the broadcast is the baseline the same assertion is compared
        // against afterwards.
        assertEquals(5, pager.getAdapter().getCount());
        // The value `false` is posted under the same key the start-up broadcasts, so it reaches
        // the already open page.
        AppDataManager.getInstance().post("change_need_show_out_source", false);
        // Draining the main looper lets any observer of the post run before the page count is read
        // again.
        ShadowLooper.idleMainLooper();
        assertEquals(5, pager.getAdapter().getCount());
        // Page 4, the last one, must still carry the `R.string.my_works` title, so the switch
        // neither removed nor reordered pages.
        assertEquals(activity.getString(R.string.my_works), pager.getAdapter().getPageTitle(4));
    }

    /** The courses page: both collected courses show beside their covers on a phone's screen. */
    @Test
    public void showsTheCoursesICollected() throws Exception {
        // Both courses point at the same picture, which the `files` seed makes available.
        String picture = JobScreens.picture();
        Activity activity = openFromMeTab("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"courseCollections\":[{\"UserId\":7,\"EntryId\":1,\"Title\":\"rigging in depth\",\"ThumbUrl\":\"" + picture + "\"},"
                + "{\"UserId\":7,\"EntryId\":2,\"Title\":\"lighting basics\",\"ThumbUrl\":\"" + picture + "\"}]}");
        View root = activity.getWindow().getDecorView();
        // the courses page is the fourth, under the title 专辑 (MyCollectedActivity's titles run one page behind)
        assertTrue(Screens.idleUntil(() -> Screens.tap(root, "专辑")));
        // The poll needs a loaded cover in `mIvCourseCoverPic` and both course titles on screen. A
        // failure prints the page's texts.
        assertTrue(JobScreens.texts(root), Screens.idleUntil(() -> JobScreens.pictured(root, R.id.mIvCourseCoverPic)
                && Screens.findOnScreen(root, "rigging in depth") != null && Screens.findOnScreen(root, "lighting basics") != null));
    }

    /** The signed-in user's Me tab, then its 我的收藏 row. */
    private static Activity openFromMeTab(String seed) throws Exception {
        // The server is started with the seed before any activity exists, so `MainActivity`'s
        // first requests already find the seeded records.
        ServerStandIn.start(seed);
        // The local session uses UserId 7 and check code c7, the same values as the seeded user
        // entry.
        User user = new User();
        user.setUserId(7);
        UserSession.getInstance().setUser(user);
        UserSession.getInstance().setCheckCode("c7");

        // `setup()` runs the activity through create, start and resume, so its views exist when
        // the Me tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        View row = main.findViewById(R.id.personal_my_collect);
        // The row is clicked only after its 我的收藏 label has rendered.
        assertTrue(Screens.idleUntil(() -> Screens.find(row, "我的收藏") != null));
        Thread.sleep(500);
        row.performClick();
        // Robolectric records the started intent instead of launching the activity. The test
        // checks the intent's target and then builds `MyCollectedActivity` from that same intent,
        // so any extras `MainActivity` put in it are kept.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MyCollectedActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyCollectedActivity.class, next).setup().get();
    }
}
