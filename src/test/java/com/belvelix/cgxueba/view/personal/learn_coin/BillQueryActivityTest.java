package com.belvelix.cgxueba.view.personal.learn_coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.webview.JavaScriptFunctionHandler;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * My coin wallet (J7), as the Me tab reaches it: 我的学习币 opens the recharge page, whose 账单
 * (the page asks the app for it through its bridge) lists my coin bills and my balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillQueryActivityTest {

    @Test
    public void myCoinsPageListsMyBills() throws Exception {
        JobScreens.login("{\"users\":[{\"UserId\":7,\"CheckCode\":\"c7\",\"Nickname\":\"Ann\",\"StudyMoney\":120}],"
                + "\"bills\":[{\"UserId\":7,\"ChangeId\":1,\"StudyMoney\":100,\"Remark\":\"recharged\",\"ChangeTime\":\"2026-12-01 10:00\"},"
                + "{\"UserId\":7,\"ChangeId\":2,\"StudyMoney\":-30,\"Remark\":\"bought a course\",\"ChangeTime\":\"2026-12-02 11:00\"},"
                + "{\"UserId\":8,\"ChangeId\":3,\"StudyMoney\":500,\"Remark\":\"not mine\",\"ChangeTime\":\"2026-12-02 12:00\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_tab).performClick();
        View coins = main.findViewById(R.id.personal_my_money);
        assertTrue(Screens.idleUntil(() -> Screens.find(coins, "我的学习币") != null));
        Thread.sleep(500);
        coins.performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity recharge = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView page = recharge.findViewById(R.id.wv_content);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().contains("RechargeMoneyViewNew"));

        // the recharge page puts its bills button in the title bar
        ((JavaScriptFunctionHandler) Shadows.shadowOf(page).getJavascriptInterface("android"))
                .configureToolbar(1, false, "", "账单", "", "", false);
        View root = recharge.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.find(root, "账单") != null));
        Thread.sleep(500);
        Screens.find(root, "账单").performClick();
        Intent bills = Shadows.shadowOf(recharge).getNextStartedActivity();
        assertEquals(BillQueryActivity.class.getName(), bills.getComponent().getClassName());

        BillQueryActivity query = Robolectric.buildActivity(BillQueryActivity.class, bills).setup().get();
        View shown = query.getWindow().getDecorView();
        assertTrue(JobScreens.texts(shown), Screens.idleUntil(() -> Screens.texts(shown).containsAll(
                List.of("账单明细", "学币：120", "+100 学霸币", "recharged", "-30 学霸币", "bought a course", "充值", "提现"))));
        assertFalse(Screens.texts(shown).contains("not mine"));
    }
}
