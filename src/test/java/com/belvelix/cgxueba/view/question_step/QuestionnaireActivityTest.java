package com.belvelix.cgxueba.view.question_step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.webview.JavaScriptFunctionHandler;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * A7: the newbie page's questionnaire task opens the questionnaire, which, answered step by step, is
 * saved for the user, closes and tells the page of its gift.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {

    @Test
    public void answersAreSaved() throws Exception {
        ServerStandIn server = LoginFlow.server("{\"newbieParadise\":[]}");
        LoginFlow.loggedIn("{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\"}");
        // What the home feed's newbie card opens: the newbie page, whose questionnaire task calls into the app.
        MainActivity main = LoginFlow.open(MainActivity.class, new Intent());
        WebViewActivity.startWithShare(main, "https://www.company.example/activity/newbieparadise", false);
        WebViewActivity page = LoginFlow.open(WebViewActivity.class, LoginFlow.next(main));
        ShadowWebView web = Shadows.shadowOf((WebView) page.findViewById(R.id.wv_content));
        ((JavaScriptFunctionHandler) web.getJavascriptInterface("android")).openQuestionnaire();
        QuestionnaireActivity questionnaire = LoginFlow.open(QuestionnaireActivity.class, LoginFlow.next(page));

        View screen = questionnaire.getWindow().getDecorView();
        String[] choices = {"Photoshop", "兴趣爱好", "老师指导", "微信", "一年以上"};
        for (String choice : choices) {
            // The step slides in; the user reads it (the next button's guard counts half a second of wall time).
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Thread.sleep(600);
            assertTrue(choice, Screens.tap(screen, choice));
            if (choice.equals("微信")) {
                ((EditText) questionnaire.findViewById(R.id.edittext_contact)).setText("wx-2026");
            }
            assertTrue(Screens.tap(screen, "下一步"));
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Thread.sleep(600);
        assertTrue(Screens.tap(screen, questionnaire.getString(R.string.finish)));

        assertTrue(LoginFlow.until(questionnaire::isFinishing));
        JsonObject saved = server.records("newbieParadise").get(0);
        assertEquals("wx-2026", saved.get("wechat").getAsString());
        // the page hears of the gift
        assertTrue(LoginFlow.until(() -> String.valueOf(web.getLastLoadedUrl()).contains("M_UPDATE_APPCALLBACK','1'")));
    }
}
