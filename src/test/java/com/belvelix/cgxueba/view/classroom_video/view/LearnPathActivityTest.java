/*
 * Follows one user through a learning path. The user goes from the catalogue's second tab, through
 * the direction's path list, to a free path. There the user opens a closed stage, subscribes, and
 * collects the path. Each screen is built by Robolectric from the intent the previous screen
 * started, read through Shadows.shadowOf(...).getNextStartedActivity(). The server records for
 * subscriptions and album collections are then checked, and the subscription record screen must
 * list the path. The row helper climbs from a text view to its list row, because the row is what
 * takes the tap.
 */
package com.belvelix.cgxueba.view.classroom_video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.course.view.SubscriptionRecordActivity;
import com.belvelix.cgxueba.view.home.view.HomeCourseActivityN;
import com.belvelix.cgxueba.view.home.view.HomeCourseLearnPathActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.ServerStandIn;

/**
 * C2, a learning path: the catalogue's 升职加薪 tab opens a direction's learning paths, a path opens
 * with its direction, stages and courses, and a closed stage's row opens it; 立即购买 on a free
 * path stores the subscription, the page says 已订阅 and 订阅记录's 成长路线 tab lists the path; its
 * collect button stores the path among my collections.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnPathActivityTest {

    @Test
    public void pathOpensFromItsDirectionAndIsSubscribed() throws Exception {
        // A picture URL backed by the seeded file, so that thumbnails and the path's media can
        // actually load and JobScreens.pictured can confirm that they did.
        String picture = JobScreens.picture();
        // Album 3 is free (ChargeType 0) and has two chapters: stage one holds sketching, and 第二章
        // 上色 holds coloring. Album 4 exists only so that the path list shows more than one row.
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"albums\":[{\"AlbumsId\":3,\"AlbumsName\":\"figure path\",\"ChargeType\":0,\"ChapterNum\":1,\"TotalVideos\":1,\"AppListImageUrl\":\"" + picture + "\","
                + "\"Chapters\":[{\"ChapterId\":1,\"ChapterName\":\"stage one\",\"Entries\":[{\"EntryId\":31,\"Title\":\"sketching\",\"ThumbUrl\":\"" + picture + "\"}]},"
                + "{\"ChapterId\":2,\"ChapterName\":\"第二章 上色\",\"Entries\":[{\"EntryId\":32,\"Title\":\"coloring\",\"ThumbUrl\":\"" + picture + "\"}]}]},"
                + "{\"AlbumsId\":4,\"AlbumsName\":\"scene path\",\"AppListImageUrl\":\"" + picture + "\"}]}");
        // Jumping straight to page 1 without animation shows the 升职加薪 tab at once.
        HomeCourseActivityN catalogue = Robolectric.buildActivity(HomeCourseActivityN.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeCourseActivityN.class)).setup().get();
        ((ViewPager) catalogue.findViewById(R.id.vp)).setCurrentItem(1, false);
        View root = catalogue.getWindow().getDecorView();
        // Tapping the direction 2D美术 must start HomeCourseLearnPathActivity. That intent is then
        // used to build the next screen.
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "2D美术") != null));
        Screens.find(root, "2D美术").performClick();
        Intent next = Shadows.shadowOf(catalogue).getNextStartedActivity();
        assertEquals(HomeCourseLearnPathActivity.class.getName(), next.getComponent().getClassName());

        HomeCourseLearnPathActivity paths = Robolectric.buildActivity(HomeCourseLearnPathActivity.class, next).setup().get();
        View list = paths.getWindow().getDecorView();
        // Waits until both the thumbnails have loaded and both paths show on screen, not merely
        // exist in the view tree.
        assertTrue(JobScreens.texts(list), Screens.idleUntil(() -> JobScreens.pictured(list, R.id.ivThumb)
                && Screens.findOnScreen(list, "figure path") != null && Screens.findOnScreen(list, "scene path") != null));
        // The row is tapped rather than the text view, because the row carries the click listener.
        row(Screens.find(list, "figure path")).performClick();
        next = Shadows.shadowOf(paths).getNextStartedActivity();
        assertEquals(LearnPathActivity.class.getName(), next.getComponent().getClassName());

        LearnPathActivity path = Robolectric.buildActivity(LearnPathActivity.class, next).setup().get();
        View page = path.getWindow().getDecorView();
        // under the path's picture and header a user scrolls down to its stages and courses
        Screens.idleUntil(() -> Screens.texts(page).contains("选择章节"));
        ((RecyclerView) path.findViewById(R.id.rcv)).scrollBy(0, 400);
        // Waits for the path picture and the first stage's course. The stages sit below the
        // header, so the list has to be scrolled first.
        Screens.idleUntil(() -> JobScreens.pictured(page, R.id.ivMedia) && Screens.texts(page).contains("sketching"));
        // Before subscribing, the page shows the direction as the tag #2D美术, along with the open
        // first stage and 立即购买. It shows neither 订阅 nor 回到上次学习.
        assertTrue(JobScreens.texts(page), Screens.texts(page).containsAll(java.util.List.of("#2D美术", "选择章节", "stage one", "sketching", "立即购买")));
        assertFalse(JobScreens.texts(page), Screens.texts(page).contains("订阅") || Screens.texts(page).contains("回到上次学习"));
        // the second chapter's row opens it: its course shows under it
        assertFalse(Screens.texts(page).contains("coloring"));
        // coloring is absent until the second chapter's row is tapped, so it must appear only
        // after that tap.
        assertTrue(JobScreens.texts(page), Screens.findOnScreen(page, "第二章 上色") != null && Screens.tap(page, "第二章 上色"));
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> Screens.findOnScreen(page, "coloring") != null));

        // Pauses after the chapter tap so that the tap on 立即购买 is not dropped.
        Thread.sleep(500);
        Screens.find(page, "立即购买").performClick();
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> Screens.texts(page).contains("已订阅")));
        // The subscription's BizId is the album id 3, and its UserId is the logged-in user 7.
        JsonObject subscription = server.records("subscriptions").get(0);
        assertEquals(3, subscription.get("BizId").getAsInt());
        assertEquals(7, subscription.get("UserId").getAsInt());
        // The subscription record screen is built directly, and its page 1 (成长路线) must list the
        // path under 今天.
        SubscriptionRecordActivity record = Robolectric.buildActivity(SubscriptionRecordActivity.class).setup().get();
        ((ViewPager) record.findViewById(R.id.vp)).setCurrentItem(1, false);
        View records = record.getWindow().getDecorView();
        assertTrue(JobScreens.texts(records), Screens.idleUntil(() -> Screens.texts(records).containsAll(java.util.List.of("今天", "figure path"))));

        // the toolbar's collect button stores the path among my collections
        Thread.sleep(500);
        // The collect button must be visible before it is clicked. One album collection record
        // must follow.
        View collect = path.findViewById(R.id.ib_collect);
        assertTrue(Screens.seen(collect));
        collect.performClick();
        assertTrue(Screens.idleUntil(() -> server.records("albumCollections").size() == 1));
    }

    /** The list row that shows the view, which takes a user's tap on it. */
    private static View row(View shown) {
        // Precondition: the view must sit inside a RecyclerView. Otherwise the climb passes the
        // decor view, and the cast of its non-View parent throws.
        View row = shown;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
