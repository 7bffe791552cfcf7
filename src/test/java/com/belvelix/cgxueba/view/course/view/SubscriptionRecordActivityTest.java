package com.belvelix.cgxueba.view.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.personal.view.PersonalFragmentN;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import server.ServerStandIn;

/**
 * C6, my subscriptions: Me -> 订阅记录 lists the courses I subscribed to under their day, each with
 * its cover, and 成长路线 the paths; 管理 shows 全选 and 删除, and deleting the selected courses removes the subscriptions
 * on the server and leaves 你还没有订阅课程 with 去订阅. Me -> 购买记录 opens 购课记录 with one 返回.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRecordActivityTest {

    @Test
    public void subscribedCourseIsListedAndUnsubscribed() throws Exception {
        String picture = JobScreens.picture();
        // The four subscriptions are all for user 7 on one day. Type 2 entries carry EntryId and
        // Title for the 教程 tab, and Type 1 entries carry AlbumsId, AlbumsName and BannerImgUrl for
        // the 成长路线 tab.
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],\"files\":[" + JobScreens.PICTURE_FILE + "],"
                + "\"subscriptions\":[{\"UserId\":7,\"Type\":2,\"BizId\":32,\"EntryId\":32,\"Title\":\"studio lights\",\"ThumbUrl\":\"" + picture + "\","
                + "\"SubScriptTime\":\"2020-01-02 10:00:00\"},{\"UserId\":7,\"Type\":2,\"BizId\":33,\"EntryId\":33,\"Title\":\"clay basics\",\"ThumbUrl\":\"" + picture + "\","
                + "\"SubScriptTime\":\"2020-01-02 11:00:00\"},{\"UserId\":7,\"Type\":1,\"BizId\":3,\"AlbumsId\":3,\"AlbumsName\":\"figure path\",\"BannerImgUrl\":\"" + picture + "\","
                + "\"SubScriptTime\":\"2020-01-02 09:00:00\"},{\"UserId\":7,\"Type\":1,\"BizId\":4,\"AlbumsId\":4,\"AlbumsName\":\"colour path\",\"BannerImgUrl\":\"" + picture + "\","
                + "\"SubScriptTime\":\"2020-01-02 08:00:00\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        // The Me fragment is picked by type from the fragments present after the tab click,
        // because its view is where 订阅记录 is searched.
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalFragmentN).findFirst().get().getView();
        assertTrue(Screens.idleUntil(() -> Screens.find(me, "订阅记录") != null));
        Screens.find(me, "订阅记录").performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SubscriptionRecordActivity.class.getName(), next.getComponent().getClassName());

        SubscriptionRecordActivity record = Robolectric.buildActivity(SubscriptionRecordActivity.class, next).setup().get();
        View page = record.getWindow().getDecorView();
        // The result of this wait is not asserted; if loading stalls, the text check on the next
        // line fails and reports what the page showed.
        Screens.idleUntil(() -> JobScreens.pictured(page, R.id.iv_course_cover) && Screens.findOnScreen(page, "clay basics") != null);
        assertTrue(JobScreens.texts(page), Screens.texts(page).containsAll(List.of("订阅记录", "管理", "教程", "成长路线", "更早")));
        assertTrue(JobScreens.texts(page), Screens.findOnScreen(page, "studio lights") != null && Screens.findOnScreen(page, "clay basics") != null);
        View courses = courseList(record).getView();
        // Before 管理 is tapped, the course list shows neither the 全选 selection control nor the
        // empty-state 去订阅 link.
        assertFalse(JobScreens.texts(courses), Screens.texts(courses).contains("全选") || Screens.texts(courses).contains("去订阅"));

        // 成长路线 lists both paths, each with its cover
        Thread.sleep(500);
        // Screens.tap returns a boolean, asserted here so that a missing or hidden tab fails at
        // once.
        assertTrue(Screens.tap(page, "成长路线"));
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> JobScreens.pictured(page, R.id.course_image)
                && Screens.findOnScreen(page, "figure path") != null && Screens.findOnScreen(page, "colour path") != null));
        Thread.sleep(500);
        // Switching back to 教程 makes the manage actions that follow apply to the course list, not
        // the path list.
        assertTrue(Screens.tap(page, "教程"));
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(page, "clay basics") != null));

        Screens.find(page, "管理").performClick();
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> Screens.texts(page).containsAll(List.of("完成", "全选", "删除"))));
        Screens.find(page, "全选").performClick();
        // With both Type 2 courses selected, the delete button shows the count in full-width
        // brackets, so 删除（2） confirms that 全选 took both rows.
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> Screens.find(page, "删除（2）") != null));
        Thread.sleep(500);
        Screens.find(page, "删除（2）").performClick();
        // Deletion asks for confirmation in a dialog, and 确定 is tapped there.
        server.Screens.tapInDialog("确定");
        assertTrue(JobScreens.texts(courses), Screens.idleUntil(() -> Screens.texts(courses).containsAll(List.of("你还没有订阅课程", "去订阅"))));
        assertTrue(standIn.records("subscriptions").stream().noneMatch(kept -> kept.get("Type").getAsInt() == 2));
    }

    @Test
    public void boughtRecordShowsOneBack() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalFragmentN).findFirst().get().getView();
        assertTrue(Screens.idleUntil(() -> Screens.find(me, "购买记录") != null));
        // The tap's result is not asserted here; the started-intent check below fails instead if
        // nothing opened.
        Screens.tap(me, "购买记录");
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(BoughtRecordActivity.class.getName(), next.getComponent().getClassName());

        BoughtRecordActivity bought = Robolectric.buildActivity(BoughtRecordActivity.class, next).setup().get();
        View page = bought.getWindow().getDecorView();
        Screens.idleUntil(() -> Screens.texts(page).contains("购课记录"));
        List<String> shown = Screens.texts(page);
        // indexOf equal to lastIndexOf means 返回 occurs at most once among the page's texts, and
        // findOnScreen shows that occurrence is laid out, so exactly one back control is present.
        assertTrue(JobScreens.texts(page), shown.containsAll(List.of("购课记录", "教程", "成长路线"))
                && shown.indexOf("返回") == shown.lastIndexOf("返回") && Screens.findOnScreen(page, "返回") != null);
        Thread.sleep(500);
        assertTrue(Screens.tap(page, "返回"));
        // isFinishing right after the tap shows that 返回 finishes this activity.
        assertTrue(bought.isFinishing());
    }

    @Test
    public void pullingDownTheBoughtListShowsACourseBoughtSinceItLoaded() throws Exception {
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"subscriptions\":[{\"UserId\":7,\"Type\":2,\"BizId\":32,\"EntryId\":32,\"Title\":\"studio lights\",\"Ranking\":5}]}");
        // The activity is built with no intent here, so the bought list loads with default
        // arguments.
        BoughtRecordActivity bought = Robolectric.buildActivity(BoughtRecordActivity.class).setup().get();
        View page = bought.getWindow().getDecorView();
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> Screens.findOnScreen(page, "studio lights") != null));
        BoughtFragment courses = (BoughtFragment) courseList(bought);

        standIn.records("subscriptions").add(com.google.gson.JsonParser.parseString(
                "{\"UserId\":7,\"Type\":2,\"BizId\":33,\"EntryId\":33,\"Title\":\"clay basics\",\"Ranking\":9}").getAsJsonObject());
        // Waiting for RefreshState.None lets the first load's refresh settle, so the toggle below
        // is a separate refresh and not part of that load.
        assertTrue(Screens.idleUntil(() -> courses.mRefreshLayout.getState() == RefreshState.None));
        // toggleRefresh stands in for the pull-down gesture on the refresh layout.
        courses.mRefreshLayout.toggleRefresh();
        assertTrue(JobScreens.texts(page), Screens.idleUntil(() -> Screens.findOnScreen(page, "clay basics") != null));
    }

    @Test
    public void theSubscribedListStopsRefreshingOnceLoaded() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
                + "\"subscriptions\":[{\"UserId\":7,\"Type\":2,\"BizId\":32,\"EntryId\":32,\"Title\":\"studio lights\",\"Ranking\":5,"
                + "\"SubScriptTime\":\"2020-01-02 10:00:00\"}]}");
        SubscriptionRecordActivity subscribed = Robolectric.buildActivity(SubscriptionRecordActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(subscribed.getWindow().getDecorView(), "studio lights") != null));
        SubscriptionFragment subscribedCourses = (SubscriptionFragment) courseList(subscribed);
        // State None after the course shows proves the subscribed list ends its refresh once data
        // has arrived.
        assertTrue(Screens.idleUntil(() -> subscribedCourses.mRefreshLayout.getState() == RefreshState.None));
    }

    /** The course tab's list of a record screen: the fragment opened with isCourse. */
    private static Fragment courseList(FragmentActivity record) {
        // A fragment qualifies only if it has arguments with isCourse true; Optional.get throws
        // NoSuchElementException when no such fragment exists.
        return record.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getBoolean("isCourse")).findFirst().get();
    }
}
