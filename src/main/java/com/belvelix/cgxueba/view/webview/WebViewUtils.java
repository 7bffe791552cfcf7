/*
 * Static helpers set up, feed and tear down a WebView, and an instance tracks one fullscreen
 * custom view for a WebChromeClient. loadRawHtml, like the activity's own HTML loading, wraps
 * content with wrapHtml and loads it as base64 data. enterFullscreen and exitFullscreen share the
 * customView, fullscreenContainer and customViewCallback fields. Entering adds a black holder to
 * the window's decor view and switches to landscape; exiting removes it, returns to portrait and
 * reports the view hidden through the saved callback.
 */
package com.belvelix.cgxueba.view.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.util.ApkInstallUtils;
import app.util.StatusBarUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * WebView工具类
 */
public class WebViewUtils {
    private WebChromeClient.CustomViewCallback customViewCallback;
    private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    private FrameLayout fullscreenContainer;
    private View customView;

    /**
     * 删除cookie
     */
    public static void clearCookies() {
        // Both calls pass a null callback, so no one is notified when they complete.
        CookieManager instance = CookieManager.getInstance();
        //删除cookie
        instance.removeSessionCookies(null);
        instance.removeAllCookies(null);
    }

    /**
     * 销毁WebView
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        //将webview的父容器中移除它
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        // Loading is stopped and JavaScript turned off before destroy, so no page work runs on a
        // WebView being released; the WebView must not be used after this method.
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        //删除WebView的所有子View
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 初始化WebView的设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebSettings(Context context, WebView webView) {
        if (webView == null) {
            return;
        }
        webView.requestFocus();
        WebSettings settings = webView.getSettings();
        // 获取WebSettings设置内容   解决http https 混合问题
        settings.setJavaScriptEnabled(true);//支持javaScript
        settings.setDomStorageEnabled(true);

        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式

        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JavaScript自动打开新窗口
        settings.setBlockNetworkImage(false);//不阻止网络图片加载
        settings.setLoadsImagesAutomatically(true);  //自动加载图片
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setUseWideViewPort(true);//支持viewport
        settings.setLoadWithOverviewMode(true);

        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setMediaPlaybackRequiresUserGesture(false);//媒体播放无需用户手势
        settings.setBuiltInZoomControls(false);//设置是否支持缩放
        settings.setSupportZoom(false);//设置是否支持zoom

        // The app's version name is appended to the existing user agent as "; HXBApp/<version>",
        // so served pages can detect they run inside the app.
        settings.setUserAgentString(settings.getUserAgentString() + "; HXBApp/" + ApkInstallUtils.getVersionName(context));
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    public static void loadRawHtml(Context context, WebView webView, int resId){
        try (InputStream inputStream = context.getResources().openRawResource(resId)) {
            // The raw file is decoded as GBK, and since readLine drops line breaks, the lines are
            // joined directly.
            InputStreamReader reader = new InputStreamReader(inputStream, "GBK");
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            StringBuilder result = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null){
                result.append(line);
            }
            String encodeText = Base64.encodeToString(WebViewUtils.wrapHtml(result.toString()).getBytes(), Base64.NO_PADDING);
            webView.loadData(encodeText, "text/html; charset=UTF-8", "base64");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean exitFullscreen(Activity activity) {
        // Returns true only when a custom view was shown and has now been removed; false means
        // nothing was in fullscreen.
        if (activity == null || this.customView == null) {
            return false;
        } else {
            // Hide the fullscreen container view.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            StatusBarUtil.setFullScreenFlag(activity, true);
            // The decor view is the parent that enterFullscreen added the holder to.
            ViewGroup decorView = (FrameLayout) activity.getWindow().getDecorView();
            decorView.removeView(this.fullscreenContainer);
            this.fullscreenContainer = null;
            this.customView = null;
            // Call the saved callback to undo the fullscreen view.
            if (this.customViewCallback != null) {
                this.customViewCallback.onCustomViewHidden();
            }
            this.customViewCallback = null;
            return true;
        }
    }

    public void enterFullscreen(Activity activity, View view, WebChromeClient.CustomViewCallback customViewCallback) {
        if (activity == null){
            return;
        }
        // A second custom view arriving while one is shown is refused at once by reporting it
        // hidden through its own callback, and the first view stays.
        if (this.customView != null) {
            customViewCallback.onCustomViewHidden();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            // The holder wraps the view so it fills the decor view on a black background and takes
            // all touches.
            this.fullscreenContainer = new FullscreenHolder(activity);
            this.fullscreenContainer.addView(view, this.layoutParams);
            decorView.addView(this.fullscreenContainer, this.layoutParams);
            this.customView = view;
            StatusBarUtil.setFullScreenFlag(activity, false);
            // The callback is kept for exitFullscreen, which calls it to hand the view back.
            this.customViewCallback = customViewCallback;
        }
    }

    /**
     * 用基础的HTML页面结构包裹内容
     */
    public static String wrapHtml(String content) {
        // The viewport meta disables user scaling and the style caps images at the screen width;
        // content is inserted as is, without escaping.
        return "<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
                + "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge, chrome=1\" />"
                + "<meta name=\"renderer\" content=\"webkit|ie-comp|ie-stand\">"
                + "<meta name=\"viewport\" content=\"initial-scale=1,width=device-width,user-scalable=no\" />"
                + "<meta charset=\"utf-8\" /><style>img{max-width:100%}</style></head><body style='margin:0;padding:0'>"
                + content + "</body></html>";
    }

    public static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            this.setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouchEvent(MotionEvent evt) {
            // Consuming every touch keeps taps from reaching views under the fullscreen holder.
            return true;
        }
    }
}
