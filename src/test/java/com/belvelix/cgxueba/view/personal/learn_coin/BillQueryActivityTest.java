/*
 * A single test walks the coin wallet from the Me tab to a payout request. Each step builds the
 * next activity from the intent the previous one started: `MainActivity` opens `WebViewActivity`,
 * whose 账单 opens `BillQueryActivity`, whose 提现 opens `WithDrawDepositActivity`. `JobScreens.login`
 * seeds the server and returns the `ServerStandIn`, whose `withdrawals` records are read at the
 * end to check what the app sent. The 账单 button only exists after the test calls the page's
 * JavaScript bridge, standing in for the loaded web page.
 */
package com.belvelix.cgxueba.view.personal.learn_coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.webview.JavaScriptFunctionHandler;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import server.ServerStandIn;

/**
 * My coin wallet (J7), as the Me tab reaches it: 我的学习币 opens the recharge page, whose 账单
 * (the page asks the app for it through its bridge) lists my coin bills and my balance, and
 * 提现 there asks for my coins to be paid out to my Alipay account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillQueryActivityTest {

    @Test
    public void myBillsAreListedAndCoinsPaidOut() throws Exception {
        // The seed gives user 7 a balance of 2200 in both the user and wallet entries, and a
        // `StudyMoneyRate` of 10. It also adds a bill for user 8 that must stay hidden.
        ServerStandIn standIn = JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\",\"MobileNo\":\"13800000007\",\"StudyMoney\":2200}],"
                + "\"wallets\":[{\"UserId\":7,\"StudyMoney\":2200}],\"settings\":[{\"StudyMoneyRate\":10}],"
                + "\"bills\":[{\"UserId\":7,\"ChangeId\":1,\"StudyMoney\":100,\"Remark\":\"recharged\",\"ChangeTime\":\"2026-12-01 10:00\"},"
                + "{\"UserId\":7,\"ChangeId\":2,\"StudyMoney\":-30,\"Remark\":\"bought a course\",\"ChangeTime\":\"2026-12-02 11:00\"},"
                + "{\"UserId\":8,\"ChangeId\":3,\"StudyMoney\":500,\"Remark\":\"not mine\",\"ChangeTime\":\"2026-12-02 12:00\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        View coins = main.findViewById(R.id.personal_my_money);
        // The coins row is clicked only once its 我的学习币 label has rendered.
        assertTrue(Screens.idleUntil(() -> Screens.find(coins, "我的学习币") != null));
        Thread.sleep(500);
        coins.performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity recharge = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView page = recharge.findViewById(R.id.wv_content);
        // The recharge page is identified by the URL the `WebView` last loaded, which must contain
        // `RechargeMoneyViewNew`.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().contains("RechargeMoneyViewNew"));

        // the recharge page puts its bills button in the title bar
        ((JavaScriptFunctionHandler) Shadows.shadowOf(page).getJavascriptInterface("android"))
                .configureToolbar(1, false, "", "账单", "", "", false);
        View root = recharge.getWindow().getDecorView();
        // The toolbar updates in response to the bridge call, so the test waits until the 账单 label
        // appears before clicking it.
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "账单") != null));
        Thread.sleep(500);
        Screens.find(root, "账单").performClick();
        Intent bills = Shadows.shadowOf(recharge).getNextStartedActivity();
        // The bills button must start `BillQueryActivity`, which the test then builds from that
        // intent.
        assertEquals(BillQueryActivity.class.getName(), bills.getComponent().getClassName());

        BillQueryActivity query = Robolectric.buildActivity(BillQueryActivity.class, bills).setup().get();
        View shown = query.getWindow().getDecorView();
        // The list must show the title, the balance as 学币：2200, both of user 7's bills with signed
        // amounts (+100 and -30) and their remarks, and the 充值 and 提现 buttons.
        assertTrue(JobScreens.texts(shown), Screens.idleUntil(() -> Screens.texts(shown).containsAll(
                List.of("账单明细", "学币：2200", "+100 学霸币", "recharged", "-30 学霸币", "bought a course", "充值", "提现"))));
        // The bill with remark "not mine" belongs to UserId 8, so it must not be listed.
        assertFalse(Screens.texts(shown).contains("not mine"));

        // 提现: my phone number as the Alipay account, and the first amount my balance covers
        Thread.sleep(500);
        Screens.find(shown, "提现").performClick();
        Intent next = Shadows.shadowOf(query).getNextStartedActivity();
        assertEquals(WithDrawDepositActivity.class.getName(), next.getComponent().getClassName());
        WithDrawDepositActivity withdraw = Robolectric.buildActivity(WithDrawDepositActivity.class, next).setup().get();
        View form = withdraw.getWindow().getDecorView();
        // The form must offer the 100学币 and 600学币 amounts and a line with 本次提现将扣除1100. That 1100
        // is the amount the server is expected to receive below.
        assertTrue(JobScreens.texts(form), Screens.idleUntil(() -> Screens.texts(form).containsAll(List.of("学币提现", "100学币", "600学币"))
                && Screens.texts(form).stream().anyMatch(t -> t.contains("本次提现将扣除1100"))));
        ((EditText) withdraw.findViewById(R.id.with_draw_alipay_account_edt)).setText("13800000007");
        Thread.sleep(500);
        // 提现 opens a confirmation dialog, and its 确定 is what sends the request.
        Screens.find(form, "提现").performClick();
        server.Screens.tapInDialog("确定");
        // The request arrives asynchronously, so the test polls until the server has stored a
        // withdrawal.
        assertTrue(Screens.idleUntil(() -> !standIn.records("withdrawals").isEmpty()));
        JsonObject asked = standIn.records("withdrawals").get(0);
        // The three fields are joined into one string so a mismatch shows them all at once. The
        // expected values are user 7, the 1100 from the form, and the account typed into the edit
        // text.
        assertEquals("7 1100 13800000007", asked.get("userId").getAsString() + " " + asked.get("amount").getAsString()
                + " " + asked.get("alipayAccount").getAsString());
    }
}
