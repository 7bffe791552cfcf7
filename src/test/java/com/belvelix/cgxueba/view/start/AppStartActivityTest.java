/*
 * Drives the first start through the agreement dialog shown by AppStartActivity. One test agrees,
 * checks that the phone-login screen comes next and that the agreement is cached, then closes
 * login to reach the confirm popup. The other clicks the service-agreement span inside the same
 * dialog's text and reads the HTML the web page loaded.
 */
package com.belvelix.cgxueba.view.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.Screens;
import com.belvelix.cgxueba.view.login.view.NormalLoginActivity;
import com.belvelix.cgxueba.view.webview.WebViewForHtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.sytarex.LoginFlow;
import app.util.ObjectCache;

/**
 * A1: the first start asks for the privacy and service agreement; agreeing records it and, with
 * no carrier for one-key login, leads to the phone-number login screen, whose close button asks
 * whether to go on without logging in. The service agreement's
 * link in the dialog opens the agreement page the app carries, readable.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    @Test
    public void agreeingLeadsToPhoneLogin() throws Exception {
        // An empty seed is enough, because neither test logs in.
        LoginFlow.server("{}");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AppStartActivity start = LoginFlow.open(AppStartActivity.class, launcher);

        // The agreement dialog is the latest dialog shown while AppStartActivity starts.
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        assertTrue(((TextView) protocol.findViewById(R.id.content)).getText().toString().contains(start.getString(R.string.app_name_privacy_protocol)));
        LoginFlow.click(protocol.findViewById(R.id.agree));

        // The screen started after agreeing must be NormalLoginActivity.
        Intent next = LoginFlow.next(start);
        assertEquals(NormalLoginActivity.class.getName(), next.getComponent().getClassName());
        // Boolean.TRUE.equals stays false while the key is not yet cached, instead of throwing on
        // null.
        assertTrue(LoginFlow.until(() -> Boolean.TRUE.equals(ObjectCache.getCachedObject(start, "hadAgreeProtocol"))));
        // closing the login page asks first: go on without logging in, or stay
        NormalLoginActivity login = LoginFlow.open(NormalLoginActivity.class, next);
        // Closing the login page opens a popup, not a dialog, so it is read from the application's
        // latest popup window.
        LoginFlow.click(login.findViewById(R.id.iv_login_normal_close));
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each phrase is passed as the assertion message, so a failure names the missing one.
        for (String words : new String[]{"暂不登录，先去首页看看？", "继续登录", "暂不登录"}) {
            assertNotNull(words, Screens.findOnScreen(popup, words));
        }
    }

    @Test
    public void serviceAgreementReads() throws Exception {
        LoginFlow.server("{}");
        AppStartActivity start = LoginFlow.open(AppStartActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        // The cast needs the dialog text to carry spans; plain text would throw a
        // ClassCastException here.
        Spanned text = (Spanned) content.getText();
        String link = start.getString(R.string.app_name_server_protocol);
        // Only the span covering exactly the service-agreement string is clicked; any other
        // clickable spans, such as the privacy one, are skipped.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (link.contentEquals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)))) {
                span.onClick(content);
            }
        }

        WebViewForHtmlActivity page = LoginFlow.open(WebViewForHtmlActivity.class, LoginFlow.next(start));
        WebView web = page.findViewById(R.id.wv_web_core);
        // The shadow records the last loadData call; its data is Base64, so it is decoded as UTF-8
        // before searching.
        String shown = new String(Base64.decode(Shadows.shadowOf(web).getLastLoadData().data, Base64.DEFAULT), "UTF-8");
        // The failure message is the whole decoded page.
        assertTrue(shown, shown.contains("本平台依法取得经营所需的相关资质"));
    }
}
