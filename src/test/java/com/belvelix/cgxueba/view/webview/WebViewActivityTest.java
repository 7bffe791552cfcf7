package com.belvelix.cgxueba.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.belvelix.cgxueba.JobScreens;
import com.belvelix.cgxueba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiconfig.ApiClient;
import server.Replies;
import server.ServerStandIn;

/**
 * L3: an article opens as the server's page in the in-app browser; once the page hands the app
 * its details through the "android" bridge, the user collects it from the title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void articlePageOpensAndIsCollected() throws Exception {
        ServerStandIn server = ServerStandIn.start("{}");
        Replies.signIn(7);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startById only starts an intent on the host. The activity is then built from the intent
        // the host's shadow recorded.
        WebViewActivity.startById(host, 41);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView page = activity.findViewById(R.id.wv_content);
        // The URL must begin with the API base plus News?newsId=41. startsWith lets further query
        // parameters follow.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(ApiClient.baseUrl + "News?newsId=41"));

        ((JavaScriptFunctionHandler) shadowOf(page).getJavascriptInterface("android"))
                .loadNewsDetail("{\"DataId\":41,\"Title\":\"Lighting basics\",\"IsCollected\":false}");
        // The collect button is waited on because it shows only after the bridge has handed over
        // the details.
        View collect = activity.findViewById(R.id.rbNavCollect);
        assertTrue(JobScreens.idleUntil(() -> collect.getVisibility() == View.VISIBLE));
        collect.performClick();
        assertTrue(JobScreens.idleUntil(() -> !server.records("collections").isEmpty()));
        // DataId comes from the details the bridge received, and UserId from the signed-in user.
        assertEquals("41", server.records("collections").get(0).get("DataId").getAsString());
        assertEquals("7", server.records("collections").get(0).get("UserId").getAsString());
    }

    @Test
    public void newsLinkWithoutAddressOpensTheNews() throws Exception {
        ServerStandIn.start("{}");
        Replies.signIn(7);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cgxueba://news?id=41"));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        String loaded = shadowOf((WebView) activity.findViewById(R.id.wv_content)).getLastLoadedUrl();
        // The null check keeps the assertion from throwing when nothing was loaded, so the message
        // shows null instead.
        assertTrue(loaded, loaded != null && loaded.startsWith(ApiClient.baseUrl + "News?newsId=41"));
    }

    @Test
    public void linkToAnOutsideAddressIsNotOpened() throws Exception {
        ServerStandIn.start("{}");
        Replies.signIn(7);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("cgxueba://news?id=41&url=" + Uri.encode("https://www.example.org/page")));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        String loaded = shadowOf((WebView) activity.findViewById(R.id.wv_content)).getLastLoadedUrl();
        // Either nothing loaded or any address outside that host passes. The news id alone may
        // still open the article.
        assertTrue(loaded, loaded == null || !loaded.startsWith("https://www.example.org/"));
    }

    @Test
    public void backClosesAPageOpenedWithoutAddress() throws Exception {
        ServerStandIn.start("{}");
        Replies.signIn(7);
        // With no intent there is no page history, so back must finish the activity.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
