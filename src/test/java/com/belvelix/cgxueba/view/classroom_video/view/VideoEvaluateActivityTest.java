package com.belvelix.cgxueba.view.classroom_video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.cgxueba.R;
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
import java.util.function.BooleanSupplier;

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
        ServerStandIn server = ServerStandIn.start("{\"videoScores\":["
                + "{\"ScoreId\":1,\"RelDataId\":31,\"ScoreType\":2,\"UserId\":8,\"Nickname\":\"Bob\",\"Content\":\"clear and useful\",\"Score\":4,\"CreationTime\":\"2026-01-01 10:00:00\"},"
                + "{\"ScoreId\":2,\"RelDataId\":32,\"ScoreType\":2,\"UserId\":8,\"Nickname\":\"Bob\",\"Content\":\"another course\",\"Score\":2,\"CreationTime\":\"2026-01-01 10:00:00\"}]}");
        UserSession.getInstance().setUser(JsonUtils.fromJson("{\"UserId\":7,\"Nickname\":\"Ann\"}", User.class));
        UserSession.getInstance().setCheckCode("c7");
        EvaluateTopInfo course = new EvaluateTopInfo();
        course.setRelDataId(31);
        course.setCourseEvaluate(true);
        course.setHadSubScripted(true);
        course.setScore(4);
        course.setScoreCount(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEvaluateActivity.class).putExtra("evaluateTopInfo", course);
        VideoEvaluateActivity activity = Robolectric.buildActivity(VideoEvaluateActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.video_evaluate_rcv);
        await(() -> list.getAdapter().getItemCount() == 2);
        layOut(activity);
        String shown = text(list);
        assertTrue(shown, shown.contains("clear and useful") && !shown.contains("another course"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.value_evaluate_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) dialog.findViewById(R.id.edit_text_replace_name)).setText("worth every minute");
        dialog.findViewById(R.id.text_view_submit).performClick();

        List<JsonObject> scores = server.records("videoScores");
        await(() -> scores.size() == 3 && list.getAdapter().getItemCount() == 3);
        JsonObject stored = scores.get(2);
        assertEquals("worth every minute 31 5 2 7", stored.get("Content").getAsString() + " " + stored.get("RelDataId").getAsString()
                + " " + stored.get("Score").getAsString() + " " + stored.get("ScoreType").getAsString() + " " + stored.get("UserId").getAsString());
        layOut(activity);
        assertTrue(text(list).contains("worth every minute"));
    }

    /** Runs the main looper while the app's requests go to the stand-in (10 s at most). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the screen did not get the stand-in's answer", done.getAsBoolean());
    }

    private static void layOut(VideoEvaluateActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
