package com.belvelix.cgxueba.view.classroom_video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.buy.view.BuyActivity;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.evmedor.video.exo.CustomPlayerView;
import com.google.gson.JsonObject;

import net.evmedor.retrofit.bean.res.CourseReplyV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.BaseRecyclerAdapter;
import server.ServerStandIn;

/**
 * The course page as a user opens it from the home tab's hot-course row: its chapters (C3: a free
 * chapter plays, a paid one asks the user to buy the course or become a VIP) and its questions (C4:
 * a question asked under the course is stored for it and listed, and an answer to it is stored
 * under its id).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClassroomVideosActivityTest {

    private static final String SEED = "{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\"}],"
            + "\"courses\":[{\"EntryId\":31,\"Title\":\"sketching\",\"ChargeType\":2,\"Money\":199}],"
            + "\"chapters\":[{\"EntryId\":31,\"SectionId\":1,\"SectionName\":\"basics\",\"CourseChapter\":["
            + "{\"VideoId\":1,\"VideoName\":\"lines\",\"IsFreeTrial\":true,\"VideoM3U8Url\":\"http://127.0.0.1:9/v1.m3u8\"},"
            + "{\"VideoId\":2,\"VideoName\":\"shading\",\"VideoM3U8Url\":\"http://127.0.0.1:9/v2.m3u8\"}]}],"
            + "\"courseReplies\":[{\"ReplyId\":5,\"CourseEntryId\":31,\"UserId\":8,\"Nickname\":\"Bob\",\"Content\":\"which pencil?\",\"ReplyType\":2}]}";

    @Test
    public void freeChapterPlaysAndPaidOneAsksToBuy() throws Exception {
        JobScreens.login(SEED);
        ClassroomVideosActivity course = openCourse();
        View root = course.getWindow().getDecorView();
        View learn = course.findViewById(R.id.iv_learnimm);
        assertTrue(JobScreens.texts(root), Screens.idleUntil(() -> Screens.texts(root).containsAll(java.util.List.of("sketching", "立即学习"))));
        // under the player a user scrolls the course's details to its chapters
        ((RecyclerView) course.findViewById(R.id.rcv)).scrollBy(0, 350);
        assertTrue(JobScreens.texts(root), Screens.idleUntil(() -> Screens.findOnScreen(root, "lines") != null && Screens.findOnScreen(root, "shading") != null));

        // the first chapter is free: 立即学习 plays it
        learn.performClick();
        CustomPlayerView player = course.findViewById(R.id.player_view);
        assertTrue(player.getPlayer().getPlayWhenReady());
        Screens.idleUntil(() -> !Screens.texts(root).contains("立即学习"));
        assertFalse(Screens.texts(root).contains("立即学习"));

        // the second is paid: its row asks to buy the course or become a VIP
        Thread.sleep(500);
        assertTrue(Screens.tap(root, "shading"));
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog paywall = ShadowDialog.getLatestDialog();
        View dialog = paywall.getWindow().getDecorView();
        assertTrue(JobScreens.texts(dialog), Screens.idleUntil(() -> Screens.texts(dialog).containsAll(java.util.List.of("开通会员", "购买全集可享199学币"))));
        server.Screens.tapInDialog("购买全集可享199学币");
        Intent buy = Shadows.shadowOf(course).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
    }

    @Test
    public void questionIsStoredForTheCourseAndListed() throws Exception {
        ServerStandIn server = JobScreens.login(SEED);
        // the user has subscribed to the course: only a subscriber rates it
        server.records("courses").get(0).addProperty("HadSubScripted", true);
        ClassroomVideosActivity course = openCourse();
        View root = course.getWindow().getDecorView();
        // once the questions have come in, the third tab (评价) takes the list to the course's
        // questions and ratings (tapped before, it glides to the end of what has come)
        RecyclerView list = course.findViewById(R.id.rcv);
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "评价") != null
                && ((BaseRecyclerAdapter<?>) list.getAdapter()).getItems().stream().anyMatch(item -> item instanceof CourseReplyV2)));
        assertTrue(Screens.tap(root, "评价"));
        // the list glides to the questions; once it has stopped, the user scrolls the question up
        // to the middle of the screen (again if a late picture moves it)
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "which pencil?") != null && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE));
        int[] at = new int[2];
        assertTrue(Screens.idleUntil(() -> {
            View question = Screens.find(root, "which pencil?");
            if (question == null || Screens.onScreen(question)) {
                return question != null;
            }
            question.getLocationOnScreen(at);
            list.scrollBy(0, at[1] - root.getResources().getDisplayMetrics().heightPixels / 2);
            return false;
        }));

        Thread.sleep(500);
        View ask = Screens.find(root, "提问");
        assertEquals(course.findViewById(R.id.tv_comment), ask);
        ask.performClick();
        EditText input = course.findViewById(R.id.et_input_comment);
        assertTrue(Screens.idleUntil(() -> Screens.seen(input)));
        input.setText("how long per chapter?");
        Screens.find(root, "发送").performClick();

        assertTrue(Screens.idleUntil(() -> server.records("courseReplies").size() == 2));
        JsonObject asked = server.records("courseReplies").get(1);
        assertEquals("how long per chapter? 31 7 2", asked.get("Content").getAsString() + " "
                + asked.get("CourseEntryId").getAsString() + " " + asked.get("UserId").getAsString() + " " + asked.get("ReplyType").getAsString());
        assertTrue(Screens.idleUntil(() -> Screens.texts(root).contains("how long per chapter?")));

        // the question just asked is answered: the answer is stored under its id
        Thread.sleep(500);
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(root, "how long per chapter?") != null));
        assertTrue(Screens.tap(root, "how long per chapter?"));
        assertTrue(Screens.idleUntil(() -> Screens.seen(input)));
        input.setText("about an hour");
        Screens.find(root, "发送").performClick();
        assertTrue(Screens.idleUntil(() -> server.records("courseReplyComments").size() == 1));
        JsonObject answer = server.records("courseReplyComments").get(0);
        assertEquals("about an hour " + asked.get("ReplyId").getAsString(), answer.get("Content").getAsString() + " " + answer.get("ReplyId").getAsString());

        // the course is rated: the user scrolls up to 我要评价 and gives four stars and a few words
        assertTrue(Screens.idleUntil(() -> {
            list.scrollBy(0, -100);
            return Screens.findOnScreen(root, "我要评价") != null;
        }));
        Thread.sleep(500);
        assertTrue(Screens.tap(root, "我要评价"));
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar) != null));
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) rate.findViewById(R.id.edit_text_replace_name)).setText("clear steps, thanks");
        rate.findViewById(R.id.text_view_submit).performClick();
        assertTrue(Screens.idleUntil(() -> server.records("videoScores").size() == 1));

        // opened again, 评价 shows the course as rated by this user (8.0 of 10, one rating) and the
        // new rating's row; below it the question shows its answer and its count
        course.finish();
        ClassroomVideosActivity again = openCourse();
        View shown = again.getWindow().getDecorView();
        RecyclerView rows = again.findViewById(R.id.rcv);
        assertTrue(Screens.idleUntil(() -> ((BaseRecyclerAdapter<?>) rows.getAdapter()).getItems().stream().anyMatch(item -> item instanceof CourseReplyV2)));
        assertTrue(Screens.tap(shown, "评价"));
        assertTrue(JobScreens.texts(shown), Screens.idleUntil(() -> Screens.texts(shown).containsAll(java.util.List.of("8.0", "共1人评分", "已评价", "Ann", "clear steps, thanks"))));
        assertTrue(JobScreens.texts(shown), Screens.idleUntil(() -> {
            rows.scrollBy(0, 50);
            return Screens.findOnScreen(shown, "共1条回复") != null
                    && java.util.Collections.indexOfSubList(Screens.texts(shown), java.util.List.of("how long per chapter?", "Ann :  about an hour", "共1条回复")) >= 0;
        }));
    }

    /** The home tab's hot-course row opens the course page. */
    private static ClassroomVideosActivity openCourse() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(home, "sketching") != null));
        assertTrue(Screens.tap(home, "sketching"));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ClassroomVideosActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ClassroomVideosActivity.class, next).setup().get();
    }
}
