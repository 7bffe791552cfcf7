/*
 * Starts from the screen shown after a paid resource, reached through
 * ResourceBuyResultActivity.startWithOrderInfo from MainActivity. From there the test goes to the
 * evaluation form, where the buyer picks 中评, types a text and presses 发布. Each screen is opened
 * through LoginFlow from the intent the previous one started. The test finally checks the single
 * stored evaluation against the order.
 */
package com.belvelix.cgxueba.view.comment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.resource_buy.view.ResourceBuyResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sytarex.LoginFlow;
import json.JsonUtils;
import net.evmedor.retrofit.bean.res.OrderBaseData;
import server.ServerStandIn;

/**
 * E3: on the bought order's page the buyer taps 立即评价, picks 中评 and writes a text; 发布 keeps the
 * evaluation of that order on the server and the screen says 评价成功.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    @Test
    public void middleRatingIsStoredForTheOrder() throws Exception {
        // Only user 7 is seeded; the order itself travels in the intent, not in the server data.
        ServerStandIn server = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\"}]}");
        MainActivity main = LoginFlow.open(MainActivity.class, new Intent());
        // what the pay screen calls once the resource is paid
        ResourceBuyResultActivity.startWithOrderInfo(main, JsonUtils.fromJson(
                "{\"OrderId\":31,\"TopicId\":41,\"Title\":\"Brush pack\",\"SellerId\":8,\"OrderCode\":\"R31\"}", OrderBaseData.class));
        // Builds the result screen from the intent that startWithOrderInfo started.
        ResourceBuyResultActivity result = LoginFlow.open(ResourceBuyResultActivity.class, LoginFlow.next(main));
        View shown = result.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(shown, "立即评价") != null));
        // Pauses before the tap so that it is not dropped.
        Thread.sleep(500);
        assertTrue(Screens.tap(shown, "立即评价"));

        EvaluateActivity evaluate = LoginFlow.open(EvaluateActivity.class, LoginFlow.next(result));
        View page = evaluate.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(page, "中评") != null));
        // After picking 中评, the looper is idled before the text is typed.
        assertTrue(Screens.tap(page, "中评"));
        // ButterKnife takes one click per frame.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) evaluate.findViewById(R.id.et_input)).setText("useful, but slow to download");
        // 发布 sends the chosen rating and the typed text.
        assertTrue(Screens.tap(page, "发布"));

        assertTrue(Screens.idleUntil(() -> Screens.findOnScreen(page, "评价成功") != null));
        // Exactly one evaluation, for order 31, is expected. 中评 is stored as Rate 1, together with
        // the typed text.
        assertEquals(1, server.records("evaluations").size());
        assertEquals("31", server.records("evaluations").get(0).get("OrderId").getAsString());
        assertEquals("1", server.records("evaluations").get(0).get("Rate").getAsString());
        assertEquals("useful, but slow to download", server.records("evaluations").get(0).get("Content").getAsString());
    }
}
