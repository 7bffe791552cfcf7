/*
 * Signs in user 7 with seeded watch statistics, one visit trace and two subscribed courses, then
 * opens the learning centre from the home shortcut. The learning centre is built from the captured
 * intent. The last-record card, mLearnRecordView, first sits in the guide's own window. The test
 * therefore compares the card's root view with the activity's decor view to tell whether the guide
 * is showing. A synthetic tap on the guide's image closes it, and the test waits for the card to
 * return to the decor. It then checks the figures and subscriptions, the extras that 继续 sends, and
 * the record list that 学习记录 opens.
 */
package com.belvelix.cgxueba.view.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.personal.view.LearnRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/**
 * C5, my learning: the home tab's shortcut 学习 opens the learning centre with my watch times, my
 * subscribed courses and the last record, shown first in its guide; closing the guide puts the
 * record back, 继续 opens that course at its video, and 学习记录 lists what I watched by day, each
 * record opening its course.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLearnActivityTest {

    @Test
    public void shortcutShowsMyLearningAndTheLastRecordGoesOn() throws Exception {
        String picture = JobScreens.picture();
        // Only user 7's statistics row holds the figures 95, 12 and 4 that are expected later. The
        // trace links course 31 with video 2 for 继续, and both subscriptions are Type 2 for user 7.
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"watchStatistics\":[{\"UserId\":6,\"TotalMinites\":500,\"TodayMinites\":60,\"ContinuousDays\":9},{\"UserId\":7,\"TotalMinites\":95,\"TodayMinites\":12,\"ContinuousDays\":4}],"
                + "\"visitTraces\":[{\"UserId\":7,\"EntryId\":31,\"Title\":\"box modeling\",\"TraceVideoName\":\"sketching\","
                + "\"VideoId\":2,\"WatchTime\":30,\"LatestVisitTime\":\"2020-01-02 10:00:00\"}],"
                + "\"subscriptions\":[{\"UserId\":7,\"Type\":2,\"EntryId\":32,\"Title\":\"studio lights\",\"ThumbUrl\":\"" + picture + "\"},"
                + "{\"UserId\":7,\"Type\":2,\"EntryId\":33,\"Title\":\"clay basics\",\"ThumbUrl\":\"" + picture + "\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.seen(main.findViewById(R.id.ll_learn))));
        main.findViewById(R.id.ll_learn).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(HomeLearnActivity.class.getName(), next.getComponent().getClassName());

        HomeLearnActivity learn = Robolectric.buildActivity(HomeLearnActivity.class, next).setup().get();
        View root = learn.getWindow().getDecorView();
        // The card is read straight from the activity's field; its getRootView() shows which
        // window currently hosts it.
        View card = learn.mLearnRecordView;
        // While the guide shows, the card's root is not the activity's decor view and already
        // reads 上次学到： sketching.
        assertTrue(Screens.idleUntil(() -> card.getRootView() != root && Screens.texts(card).contains("上次学到： sketching")));
        View image = card.getRootView().findViewById(R.id.image);
        // A DOWN and an UP with the same timestamp form a tap at x = width − 5, y = 5, five pixels
        // in from the image's top-right corner. dispatchTouchEvent hands the image those
        // coordinates directly.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            image.dispatchTouchEvent(MotionEvent.obtain(now, now, action, image.getWidth() - 5, 5, 0));
        }
        // After the guide closes, the card is back under the decor root and the subscriptions list
        // has started to fill.
        assertTrue(Screens.idleUntil(() -> card.getRootView() == root && Screens.texts(root).contains("studio lights")));
        assertTrue(JobScreens.texts(root), Screens.texts(root).containsAll(
                List.of("我的学习", "95", "分钟", "12", "4", "订阅教程", "成长路线", "上次学到： sketching", "继续")));
        // both subscribed courses with their pictures on the phone's screen
        assertTrue(JobScreens.texts(root), Screens.idleUntil(() -> JobScreens.pictured(root, R.id.imageView)
                && Screens.findOnScreen(root, "studio lights") != null && Screens.findOnScreen(root, "clay basics") != null));

        Thread.sleep(500);
        // 继续 carries the trace's EntryId 31 as "id" and its VideoId 2 as "videoId".
        Screens.find(root, "继续").performClick();
        next = Shadows.shadowOf(learn).getNextStartedActivity();
        assertEquals(ClassroomVideosActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("id", 0));
        assertEquals(2, next.getIntExtra("videoId", 0));

        Thread.sleep(500);
        Screens.find(root, "学习记录").performClick();
        next = Shadows.shadowOf(learn).getNextStartedActivity();
        assertEquals(LearnRecordActivity.class.getName(), next.getComponent().getClassName());
        // The record list is built from the intent that 学习记录 started.
        LearnRecordActivity history = Robolectric.buildActivity(LearnRecordActivity.class, next).setup().get();
        View records = history.getWindow().getDecorView();
        // The only trace is grouped under the 更早 heading, together with its course title.
        assertTrue(JobScreens.texts(records), Screens.idleUntil(() -> Screens.texts(records).containsAll(List.of("更早", "box modeling"))));
        // 全选 must not show: the list opens without its select-all control.
        assertFalse(JobScreens.texts(records), Screens.texts(records).contains("全选"));
        // Tapping the record opens its course, again with id 31.
        assertTrue(Screens.tap(records, "box modeling"));
        next = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(31, next.getIntExtra("id", 0));
    }
}
