package com.belvelix.cgxueba.view.comment.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Replies;
import server.Screens;
import server.ServerStandIn;

/** E3: a buyer rates an order "middle" with a text; the server keeps the evaluation of that order and the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    @Test
    public void middleRatingIsStoredForTheOrder() throws Exception {
        ServerStandIn server = ServerStandIn.start("{}");
        Replies.signIn(7);
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("orderId", 31)).setup().get();
        activity.findViewById(R.id.rl_middle_root).performClick();
        // ButterKnife takes one click per frame.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.et_input)).setText("useful, but slow to download");
        activity.findViewById(R.id.tv_publish).performClick();

        Screens.until(() -> activity.findViewById(R.id.tv_evaluate_success).getVisibility() == View.VISIBLE);
        assertEquals(1, server.records("evaluations").size());
        assertEquals("31", server.records("evaluations").get(0).get("OrderId").getAsString());
        assertEquals("1", server.records("evaluations").get(0).get("Rate").getAsString());
        assertEquals("useful, but slow to download", server.records("evaluations").get(0).get("Content").getAsString());
    }
}
