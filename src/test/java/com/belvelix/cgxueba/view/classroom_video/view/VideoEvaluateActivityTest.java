/*
 * Opens the course evaluation screen without any login flow. The test starts the server with three
 * scores and puts user 7 into UserSession directly. It then passes an EvaluateTopInfo for course
 * 31 as the intent extra. The test checks that only course 31's scores are listed. It then grades
 * through the dialog on the summary row and expects a fourth score record, stored for course 31,
 * which the list also shows.
 */
package com.belvelix.cgxueba.view.classroom_video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.classroom_video.bean.EvaluateTopInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.session.UserSession;
import json.JsonUtils;
import net.evmedor.retrofit.bean.res.User;
import server.ServerStandIn;

/**
 * Job C4, rating a course: the course's evaluation screen lists the scores the server holds for
 * that course under its summary row; a user who attends it taps "grade", picks stars, writes a
 * few words and sends, and the server stores the score for the course.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoEvaluateActivityTest {

    @Test
    public void userReadsTheCourseScoresAndRatesIt() throws Exception {
        // Two scores belong to course 31 (RelDataId 31) and one belongs to course 32. Only the
        // first two should be listed.
        ServerStandIn server = ServerStandIn.start("{\"videoScores\":["
                + "{\"ScoreId\":1,\"RelDataId\":31,\"ScoreType\":2,\"UserId\":8,\"Nickname\":\"Bob\",\"Content\":\"clear and useful\",\"Score\":4,\"CreationTime\":\"2026-01-01 10:00:00\"},"
                + "{\"ScoreId\":3,\"RelDataId\":31,\"ScoreType\":2,\"UserId\":9,\"Nickname\":\"Cid\",\"Content\":\"steady pace\",\"Score\":5,\"CreationTime\":\"2026-01-02 10:00:00\"},"
                + "{\"ScoreId\":2,\"RelDataId\":32,\"ScoreType\":2,\"UserId\":8,\"Nickname\":\"Bob\",\"Content\":\"another course\",\"Score\":2,\"CreationTime\":\"2026-01-01 10:00:00\"}]}");
        // The user and check code are set by hand, in place of a login.
        UserSession.getInstance().setUser(JsonUtils.fromJson("{\"UserId\":7,\"Nickname\":\"Ann\"}", User.class));
        UserSession.getInstance().setCheckCode("c7");
        // RelDataId 31 selects the listed scores. The subscribed and evaluate flags, the score of
        // 4 and the count of 1 feed the summary row.
        EvaluateTopInfo course = new EvaluateTopInfo();
        course.setRelDataId(31);
        course.setCourseEvaluate(true);
        course.setHadSubScripted(true);
        course.setScore(4);
        course.setScoreCount(1);
        // The course info travels to the screen as the extra named evaluateTopInfo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEvaluateActivity.class).putExtra("evaluateTopInfo", course);
        VideoEvaluateActivity activity = Robolectric.buildActivity(VideoEvaluateActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.video_evaluate_rcv);
        View root = activity.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(root, "clear and useful") != null && Screens.findOnScreen(root, "steady pace") != null));
        // The course 32 score must stay off the list.
        assertFalse(Screens.texts(root).contains("another course"));

        // Adapter position 0 is the summary row, which holds the grade button.
        View grade = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.value_evaluate_status);
        assertTrue(Screens.seen(grade));
        grade.performClick();
        // Runs the main looper so the dialog opened by the click is showing before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the dialog's stars, words, picture tile and 提交 fit on the phone's screen
        assertTrue(Screens.idleUntil(() -> Screens.onScreen(dialog.findViewById(R.id.text_view_submit))));
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) dialog.findViewById(R.id.edit_text_replace_name)).setText("worth every minute");
        dialog.findViewById(R.id.text_view_submit).performClick();

        List<JsonObject> scores = server.records("videoScores");
        // The adapter count of 4 is the summary row, plus the two course 31 scores, plus the new
        // score. The course 32 score is the one of the four records that is not counted.
        assertTrue(Screens.idleUntil(() -> scores.size() == 4 && list.getAdapter().getItemCount() == 4));
        JsonObject stored = scores.get(3);
        // The fields are joined in this order: Content, RelDataId, Score, ScoreType, UserId. So
        // "worth every minute 31 5 2 7" means five stars for course 31 from user 7.
        assertEquals("worth every minute 31 5 2 7", stored.get("Content").getAsString() + " " + stored.get("RelDataId").getAsString()
                + " " + stored.get("Score").getAsString() + " " + stored.get("ScoreType").getAsString() + " " + stored.get("UserId").getAsString());
        assertTrue(Screens.idleUntil(() -> Screens.texts(root).contains("worth every minute")));
    }
}
