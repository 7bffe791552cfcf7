package com.belvelix.cgxueba.view.submit_work.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

import app.sytarex.LoginFlow;
import server.ServerStandIn;

/**
 * A7: the newbie page's practice-work task opens the work form; a picture from the gallery and the
 * work's link, 提交, keep the work for the task (its picture on the record made for it) and tell
 * the page. Handing the work in again, as the page asks once one is in, replaces the link.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitWorkActivityTest {

    @Test
    public void workIsKeptThenReplaced() throws Exception {
        String user = "{\"UserId\":1,\"MobileNo\":\"13800000001\",\"CheckCode\":\"code1\",\"Nickname\":\"小明\"}";
        ServerStandIn server = LoginFlow.server("{\"users\":[" + user + "],\"topicTasks\":[],\"topicMedia\":[]}");
        LoginFlow.loggedIn(user);
        // What the home feed's newbie card opens: the newbie page.
        MainActivity main = LoginFlow.open(MainActivity.class, new Intent());
        WebViewActivity.startWithShare(main, "https://www.company.example/activity/newbieparadise", false);
        WebViewActivity page = LoginFlow.open(WebViewActivity.class, LoginFlow.next(main));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.wv_content));

        handIn(page, web, false, "https://www.company.example/works/1");
        assertTrue(LoginFlow.until(() -> String.valueOf(web.getLastLoadedUrl()).contains("M_UPDATE_APPCALLBACK','2'")));
        assertEquals(1, server.records("topicTasks").size());
        JsonObject work = server.records("topicTasks").get(0);
        assertEquals(7, work.get("refId").getAsInt());
        assertEquals(1, work.get("userId").getAsInt());
        assertTrue(server.records("topicMedia").toString(), server.records("topicMedia").stream()
                .anyMatch(m -> m.toString().contains("\"HostId\":" + work.get("RecordId").getAsInt())));

        handIn(page, web, true, "https://www.company.example/works/2");
        assertTrue(LoginFlow.until(() -> "https://www.company.example/works/2".equals(work.get("content").getAsString())));
        assertEquals(1, server.records("topicTasks").size());
    }

    /** The page's call for task 7, then a picture from the gallery, the link and 提交. */
    private static void handIn(WebViewActivity page, ShadowWebView web, boolean again, String link) throws Exception {
        ((JavaScriptFunctionHandler) web.getJavascriptInterface("android")).submitWork(7, again);
        SubmitWorkActivity form = LoginFlow.open(SubmitWorkActivity.class, LoginFlow.next(page));
        View screen = form.getWindow().getDecorView();
        Thread.sleep(600);
        form.findViewById(R.id.iv_img).performClick();
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Screens.idleUntil(() -> Screens.tap(choices, "从相册")));
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        File picture = new File(form.getCacheDir(), "work.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("singlePath", picture.getPath()));
        ((EditText) form.findViewById(R.id.et_input)).setText(link);
        assertTrue(Screens.tap(screen, "提交"));
        assertTrue(LoginFlow.until(form::isFinishing));
    }
}
