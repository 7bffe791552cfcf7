package com.belvelix.cgxueba.view.webview;

import android.webkit.JavascriptInterface;

import com.belvelix.cgxueba.view.question_step.QuestionnaireActivity;
import com.belvelix.cgxueba.view.submit_work.view.SubmitWorkActivity;

import app.share.ShareData;
import json.JsonUtils;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;

/**
 * The "android" object that the pages shown in WebViewActivity call. Each method hands the page's
 * call to the activity's member of the same name, or opens the screen it asks for, on the main
 * thread (the page calls on its own thread). Calls after onDestroy are dropped.
 */
public class JavaScriptFunctionHandler {
    private WebViewActivity activity;

    public JavaScriptFunctionHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    private void post(Runnable action) {
        ThreadManager.getInstance().postToMain(() -> {
            if (activity != null) {
                action.run();
            }
        });
    }

    @JavascriptInterface
    public void reloadPage() {
        post(() -> activity.reloadPage());
    }

    @JavascriptInterface
    public void closePage() {
        post(() -> activity.closePage());
    }

    @JavascriptInterface
    public void shareContent() {
        post(() -> activity.shareContent());
    }

    @JavascriptInterface
    public void setShareUrl(String url) {
        post(() -> activity.setShareUrl(url));
    }

    @JavascriptInterface
    public void setShareVisible(boolean visible) {
        post(() -> activity.setShareVisible(visible));
    }

    /** json: the page's share data (title, url, summary). */
    @JavascriptInterface
    public void applyShareInfo(String json) {
        ShareData shareData = JsonUtils.fromJson(json, ShareData.class);
        if (shareData != null) {
            post(() -> activity.applyShareInfo(shareData));
        }
    }

    @JavascriptInterface
    public void setDataSource(String url) {
        post(() -> activity.setDataSource(url));
    }

    @JavascriptInterface
    public void loadNewsDetail(String json) {
        post(() -> activity.loadNewsDetail(json));
    }

    @JavascriptInterface
    public void parseNewData(String json) {
        post(() -> activity.parseNewData(json));
    }

    @JavascriptInterface
    public void configureToolbar(int action, boolean showAlternate, String altText, String primaryText,
                                 String primaryUrl, String altUrl, boolean shareFlag) {
        post(() -> activity.configureToolbar(action, showAlternate, altText, primaryText, primaryUrl, altUrl, shareFlag));
    }

    /** The newbie page's questionnaire task; the page hears of its gift when it is answered. */
    @JavascriptInterface
    public void openQuestionnaire() {
        post(() -> QuestionnaireActivity.start(activity));
    }

    /** The newbie page's practice-work task: refId, the task; isUpdate, a work handed in before. */
    @JavascriptInterface
    public void submitWork(int refId, boolean isUpdate) {
        post(() -> SubmitWorkActivity.launch(activity, refId, isUpdate));
    }

    public void onDestroy() {
        activity = null;
    }
}
