/*
 * Shows one of several HTML pages chosen by an integer type extra. The type sets the title, then
 * either fetches HTML from the server, loads a bundled raw resource or opens a remote page in the
 * WebView. During each navigation the WebViewClient records the URLs that fail. When a page
 * finishes, it swaps the WebView for an error panel only if the finished URL is one of those that
 * failed. Link clicks pass through UrlRouter, payment interception and external intents before the
 * WebView loads them. Back presses walk the WebView history before closing, and the WebView is
 * torn down in onDestroy.
 */
package com.belvelix.cgxueba.view.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.CommonActions;

import com.alipay.sdk.app.PayTask;
import com.belvelix.cgxueba.R;

import callback.ResponseCallback;

import app.util.NetworkUtils;
import app.util2.UrlRouter;

import apiconfig.RemoteApi;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;

/**
 * 展示HTML内容的网页页面
 */
public class WebViewForHtmlActivity extends BaseActivity {
    /**
     * 页面标识
     */
    private int pageType;
    /**
     * Value of the "id" extra; only the type 7 request sends it to the server.
     */
    private int pageId;
    /**
     * 错误提示文本
     */
    private String errorMessage;
    /**
     * 加载错误的请求URL列表
     */
    private List<String> visitedUrls;
    /**
     * Bound fields are package-private because WebViewForHtmlActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wv_web_core)
    WebView mContentWv;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.rl_error_container)
    RelativeLayout mRlErrorView;
    @BindView(R.id.tv_error_message)
    TextView mTvErrorReason;
    /**
     * 是否加载错误
     */
    private boolean hasLoadError = false;

    @Override
    protected void initComponents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        // Returning false leaves the touch to the WebView itself; the listener only stops the
        // parent from taking over the gesture.
        mContentWv.setOnTouchListener((v, event) -> {
            //解决webView手势冲突
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    @Override
    protected void bindEvents() {
        // The type must be put as a byte, as start and startWithId do; a missing extra falls back
        // to 1. Types 4 and 7 get no fixed title below: 7 takes the page's own title in
        // onReceivedTitle, and 4 keeps whatever the title view already shows.
        pageType = getIntent().getByteExtra("type", (byte) 1);
        pageId = getIntent().getIntExtra("id", 0);
        visitedUrls = new ArrayList<>();
        switch (pageType) {
            case 2:
                mTvTitle.setText(R.string.title_qualification_item);
                break;
            case 1:
                mTvTitle.setText(R.string.text_this_profession_project);
                break;
            case 3:
                mTvTitle.setText(R.string.title_privacy_statement);
                break;
            case 8:
                mTvTitle.setText(R.string.title_question_center_topic);
                break;
            default:
                break;
        }
        mContentWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown again on the next lower value, so a new
                // navigation brings it back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == mProgressBar.getVisibility()){
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only type 7 pages take their title from the loaded HTML; empty titles are
                // ignored, so the previous title stays.
                if (pageType == 7 && !TextUtils.isEmpty(title)){
                    mTvTitle.setText(title);
                }
            }
        });
        mContentWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A recorded error does not always mean the page failed, since a broken image or
                // script adds its own URL. For example, a failed image on an otherwise loaded page
                // leaves the content visible, because the finished page URL is not in the list.
                if (hasLoadError){
                    boolean matchError = false;
                    for (String visitedUrl : visitedUrls) {
                        if (url.equals(visitedUrl)){
                            matchError = true;
                            break;
                        }
                    }
                    if (!matchError){
                        showWebContent();
                    }else {
                        showError(errorMessage);
                    }
                }else {
                    showWebContent();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each navigation starts with an empty failure list, so errors from an earlier
                // page cannot hide this one.
                visitedUrls.clear();
                hasLoadError = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hasLoadError = true;
                errorMessage = description;
                visitedUrls.add(failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                hasLoadError = true;
                // HTTP error statuses are recorded like network errors, so an error status on the
                // main URL also ends in the error panel, showing the server's reason phrase.
                errorMessage = errorResponse.getReasonPhrase();
                visitedUrls.add(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
                if (UrlRouter.openUrl(activity, url)) {
                    return true;
                } else if (url.startsWith("baiduboxlite://")
                        || url.startsWith("baiduboxapp://")
                        || url.startsWith("bilibili://")
                        || url.startsWith("bdnetdisk://")) {
                    return true;
                } else if (!url.startsWith("http://weixin/wap/pay")
                        && (url.startsWith("http:") || url.startsWith("https:"))) {
                    if (url.startsWith("https://mclient.alipay.com/")) {
                        webView.loadUrl(url);
                        return true;
                    } else if (url.startsWith("https://wx.tenpay.com/")) {
                        webView.loadUrl(url);
                        return true;
                    } else {
                        // PayTask decides whether the URL is a payment page it handles natively.
                        // If so, it returns true and later reports a return URL, which is loaded
                        // back into this WebView through runOnUiThread.
                        PayTask payTask = new PayTask(activity);
                        boolean intercepted = payTask.payInterceptorWithUrl(url, true, result -> {
                            String returnUrl = result.getReturnUrl();
                            if (!TextUtils.isEmpty(returnUrl)) {
                                runOnUiThread(() -> loadUrl(webView, returnUrl));
                            }
                        });
                        if (intercepted) {
                            return true;
                        }
                        webView.loadUrl(url);
                        return true;
                    }
                } else {
                    // Non-http schemes are handed to the system. If no app can open them, payment
                    // schemes show an install hint and any other scheme fails silently.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                            Toast.makeText(activity, "请安装支付宝客户端", Toast.LENGTH_LONG).show();
                        } else if (url.startsWith("weixin://wap/pay?")) {
                            Toast.makeText(activity, "请安装微信客户端", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                hasLoadError=true;
                // Below API 23 a fixed disconnect message is used instead of the description.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    errorMessage = error.getDescription().toString();
                }else {
                    errorMessage = "net::ERR_INTERNET_DISCONNECTED";
                }
                visitedUrls.add(request.getUrl().toString());
            }

            private void loadUrl(final WebView webView, final String url) {
                webView.loadUrl(url);
            }

            /**
             * 证书错误时取消加载
             */
            @Override
            public void onReceivedSslError(
                    WebView view,
                    SslErrorHandler handler,
                    SslError error
            ) {
                handler.cancel();
            }
        });
        WebViewUtils.setupWebSettings(activity, mContentWv);
        loadPageByType();
    }

    private void loadPageByType() {
        // Types 1, 4, 7 and 8 fetch HTML from the server, 2 reads a bundled raw file and 3 opens a
        // remote page; any other type loads nothing and leaves the WebView blank.
        switch (pageType){
            case 1:
            case 4:
            case 8:
            case 7:
                requestPageData();
                break;
            case 2:
                WebViewUtils.loadRawHtml(activity, mContentWv, R.raw.webview_qualification_item);
                break;
            case 3:
                mContentWv.loadUrl("https://www.company.example/Content/PrivacyStatement/PrivacyStatement.html");
                break;
        }
    }

    private void requestPageData(){
        // The callback drives the loading indicator and, on success, passes the response data to
        // loadHtml only when CommonActions.handleResponseCode accepts the response.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError() {
                hideLoading();
                // A generic network error is shown only while a network is reported available;
                // when offline, nothing is shown here.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    showError("网络异常");
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                CommonActions.showNetworkError(activity, error);
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                hideLoading();
                if (CommonActions.handleResponseCode(activity, response)){
                    loadHtml(response.getData());
                }
            }
        };
        // Each type maps to its own RemoteApi request, and all share the same callback and pass
        // the result of bindToLifecycle().
        switch (pageType){
            case 1:
                RemoteApi.getInstance().getContractTemplate(callback, bindToLifecycle());
                break;
            case 4:
                RemoteApi.getInstance().getVipUserInfo(callback, bindToLifecycle());
                break;
            case 8:
                RemoteApi.getInstance().getCgCompetitionProtocol(callback,bindToLifecycle());
                break;
            case 7:
                RemoteApi.getInstance().getAppVersionDescription(pageId,callback,bindToLifecycle());
                break;
            default:
                break;
        }
    }

    /**
     * 加载HTML字符串
     */
    private void loadHtml(String html){
        // The HTML is wrapped into a full page, encoded as base64 and loaded with the base64 flag,
        // so characters such as '#' or '%' in the markup are not read as URL syntax by loadData.
        String encodeText = Base64.encodeToString(WebViewUtils.wrapHtml(html).getBytes(), Base64.NO_PADDING);
        mContentWv.loadData(encodeText, "text/html; charset=UTF-8", "base64");
    }

    public void showError(String errorResult) {
        // A hidden WebView means the error panel is already up, so the first error message stays.
        // Messages about insufficient resources are ignored and keep the page visible.
        if (mContentWv.getVisibility() == View.GONE){
            return;
        }
        if (errorResult.contains("net::ERR_INSUFFICIENT_RESOURCES")){
            return;
        }
        mContentWv.setVisibility(View.GONE);
        mRlErrorView.setVisibility(View.VISIBLE);
        mTvErrorReason.setText(errorResult);
        mTvTitle.setText(getString(R.string.title_error));
    }

    private void showWebContent(){
        mContentWv.setVisibility(View.VISIBLE);
        mRlErrorView.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_back)
    public void clickBack(){
        // Repeated taps inside helper's fast-click window are ignored; otherwise back walks the
        // WebView history before the activity finishes.
        if (helper.isFastClick("clickBack")){
            return;
        }
        if (mContentWv.canGoBack()){
            mContentWv.goBack();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // WebViewUtils.destroyWebView detaches and destroys the WebView before the activity's own
        // teardown.
        WebViewUtils.destroyWebView(mContentWv);
        super.onDestroy();
    }

    public static void start(Context context, byte pageType){
        startWithId(context, pageType, 0);
    }

    public static void startWithId(Context context, byte pageType, int id){
        Intent intent = new Intent(context, WebViewForHtmlActivity.class);
        intent.putExtra("type", pageType);
        intent.putExtra("id", id);
        BaseActivity.startActivitySafely(context, intent);
    }

    /**
     * System back goes through clickBack, so it gets the same debounce and history handling; super
     * is not called, so the activity closes only through finish.
     */
    @Override
    public void onBackPressed() {
        /*做防抖点击处理*/
        clickBack();
    }
}
