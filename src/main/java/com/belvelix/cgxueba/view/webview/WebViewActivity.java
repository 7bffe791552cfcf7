/*
 * Runs a web page inside the app and connects it to native features. dispatchIntent reads the
 * target from the static launchers' extras or from a deep-link URI. bindEvents builds the toolbar
 * and, when there is a target, installs the web clients; loadUrl then resolves the URL, appends
 * the idd identity query and loads it. The clients track titles, load errors and browse records,
 * route schemes, payments and APK downloads, and show or hide the share and collect buttons.
 * callJs and callJsWithQuotedArgs push data back into page script, and event-bus handlers and
 * onResume resend the idd and permission flags when login state changes.
 */
package com.belvelix.cgxueba.view.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import apiconfig.ApiClient;
import apiconfig.RemoteApi;

import app.bus.AppDataManager;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ResponseCallback;

import json.JsonUtils;
import codec.LoginIddCodec;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.king.zxing.util.LogUtils;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.service.SocketHandlerWork;
import com.belvelix.cgxueba.service.SocketReconnectWork;
import com.belvelix.cgxueba.utils.socket.BasicData;
import com.belvelix.cgxueba.view.personal.learn_coin.BillQueryActivity;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import app.common.CommonActions;
import app.common.UrlConfig;

import app.database.BrowseRecordDao;
import app.database.MessagePushCheckDao;

import app.dialog2.DataSourceView;

import download.ApkDownloader;

import event.CollectEvent;
import event.CommunityEvents;

import app.util2.DateUtils;
import app.util2.Dialogs;
import app.util2.DownloadHelper;
import app.util2.UrlRouter;

import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.CollectNewsReq;
import net.evmedor.retrofit.bean.res.DetailedNews;
import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.ShareModel;

import app.sytarex.SytaRexHelper;

import com.alipay.sdk.util.H5PayResultModel;

import app.entity.BrowseRecord;

import app.view.RootViewHolder;

import app.session.UserSession;

import share.ShareHelper;

import app.share.ShareData;

import app.share2.SharePopup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.util.ActivityHelper;
import app.util.AppHelper;
import app.util.FileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * getRootView hands out the WebView as the root view for RootViewHolder callers.
 */
public class WebViewActivity extends BaseActivity implements RootViewHolder {

    // ── Buttons ───────────────────────────────────────────────────────────────
    private ImageButton shareButton;        // Share button
    private ImageButton collectButton;      // Collect button
    private TextView rightTextButton;       // Text right-button (buttonText / altButtonText)
    private String buttonText;              // Primary right-button label
    private String altButtonText;           // Alternate right-button label
    /**
     * configureToolbar stores both URLs with the idd query appended, so onPageFinished can match
     * them against the finished URL of an app page with a plain equals.
     */
    private String buttonUrl;               // Page URL on which buttonText is shown
    private String altButtonUrl;            // Page URL on which altButtonText is shown
    private int rightButtonAction;          // 0 = load the other URL, 1 = bill query, 2 = set the page's app mask
    private boolean showAltText;            // Whether the right button shows altButtonText

    // ── JS bridge ────────────────────────────────────────────────────────────
    private WebViewUtils webViewUtils;
    private JavaScriptFunctionHandler jsHandler;   // Registered as "android" for Web ↔ Native bridge

    // ── Views ────────────────────────────────────────────────────────────────
    @BindView(2131366239)
    WebView mContentWv;
    @BindView(2131366236)
    View mInputBg;
    @BindView(2131362410)
    CommunityInputLayout mInputLayout;
    @BindView(2131366237)
    RelativeLayout mLlContainer;
    @BindView(2131366238)
    ProgressBar mProgressBar;
    @BindView(2131365604)
    RelativeLayout mRlErrorView;
    @BindView(2131366030)
    TextView mTitleTv;
    @BindView(2131366015)
    LinearLayout mToolbarRight;
    @BindView(2131366134)
    TextView mTvErrorReason;

    // ── Page state ───────────────────────────────────────────────────────────
    private boolean canCollect;             // Whether to show the collect button
    private boolean canShare = false;       // Whether sharing is allowed
    private int newsId;                     // News article id
    private boolean needsReload;            // Tell the page to reload its view after the next successful load
    private boolean loadError = false;      // Whether current page has a load error
    private String errorMessage;            // Last load-error description
    /**
     * Created in initComponents and cleared by each onPageStarted. onPageFinished checks whether
     * the finished URL itself is in this list, which tells a failed main page apart from a failed
     * image or script.
     */
    private List<String> failedUrls;        // URLs that failed to load
    /**
     * Holds the URL after appendIdentity, so the comparison in onPageFinished uses the idd form
     * that was actually requested.
     */
    private String loadedUrl;               // URL that was configured for loading (compare with actual to clear history)
    private float lastTouchY;               // Last touch Y coordinate (hides the input layout on drag)
    /**
     * Empty when there is no user or no basic data (see buildIdentity). Client id 7, user 42 and
     * check code abc give "7,42,abc".
     */
    private String loginIdd;               // Client id, user id and check code passed to pages as idd
    private String pageTitle;              // Page title
    private String defaultTitle;           // Initial (non-received) title
    private String url;                     // Current / target URL
    /**
     * Copied once in bindEvents, before loadUrl rewrites url, so it keeps the raw intent value.
     * onShowFileChooser compares it with /InputAttendance.
     */
    private String urlPath = null;         // Initial URL (selects the file-chooser mode)
    /**
     * Cleared at the end of the first onResume; later resumes resend login data and ask the page
     * to reload its view.
     */
    private boolean firstResume = true;    // True on first onResume after activity start

    // ── Web feature utilities ────────────────────────────────────────────────
    private boolean needBrowseRecord;      // Record this visit in browsing history
    /**
     * Set only for deep links whose path contains MiniGame. Each page finish and each resume
     * checks it until a user is present.
     */
    private boolean needSocketReconnect;   // MiniGame page: start socket work and login until the user is logged in
    private BrowseRecordDao browseRecordHelper;
    private boolean titleReceived;         // Whether the page title was received

    // ── Input / scroll-follow ────────────────────────────────────────────────
    private WebViewInputManager inputManager;

    // ── File / share helpers ─────────────────────────────────────────────────
    private DataSourceView fileDownloader;         // Opened with image URLs on long press
    private SharePopup shareDialog;
    private DetailedNews newsDetail;
    private NewData newData;
    private String shareUrl;
    private String shareSummary;
    /**
     * Non-null while a picker is open. onShowFileChooser refuses a new request until
     * handleChooserResult or handleFileResult delivers a result and clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ActivityResultLauncher<Intent> chooserLauncher;
    private ActivityResultLauncher<Intent> fileLauncher;
    /**
     * Set by createImageIntent only when camera permission is held; getCameraUri reads both values
     * after a capture.
     */
    String cameraPhotoPath;
    Uri cameraPhotoUri;

    /**
     * Opens a fixed relative page name with share and collect off. It does not go through
     * UrlRouter, so loadUrl later prefixes the name with ApiClient.baseUrl.
     */
    public static void startSettingTag(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "SettingTagDiplayForAppRegister");
        intent.putExtra("id", -1);
        intent.putExtra("title", "");
        intent.putExtra("canShare", false);
        intent.putExtra("canCollect", false);
        startActivitySafely(context, intent);
    }

    // ── Static launchers ────────────────────────────────────────────────────
    public static void startWithShareFlags(Context context, String url, boolean enableShare, boolean needRecord) {
        if (TextUtils.isEmpty(url)) {
            AppHelper.showShortToast(context, "链接异常");
            return;
        }
        // A true result means UrlRouter handled the link itself, so no WebView page is opened.
        if (UrlRouter.openUrl(context, url)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", -1);
        intent.putExtra("canShare", enableShare);
        intent.putExtra("canCollect", false);
        intent.putExtra("intent_need_browser_record", needRecord);
        if (UrlRouter.requireLoginForIntent(context, intent)) {
            return;
        }
        startActivitySafely(context, intent);
    }

    /**
     * Asks before downloading an APK. Cancel does nothing; save hands the URL and the derived file
     * name to startDownload.
     */
    private void showDownloadDialog(String downloadUrl) {
        String title = downloadUrl.contains("?")
                ? (downloadUrl.substring(0, downloadUrl.indexOf("?")))
                .substring(downloadUrl.substring(0, downloadUrl.indexOf("?")).lastIndexOf('/') + 1)
                : downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);

        Dialogs.createFullDialog(activity, getString(R.string.app_download), title, getString(R.string.pay_cancel),
                WebViewActivity::onEmptyClick,
                getString(R.string.alert_save), v -> startDownload(downloadUrl, title, v))
                .show();
    }

    /**
     * @param newsId      news id, or -1 for a plain page
     * @param url         page URL
     * @param title       page title (null = taken from the page)
     * @param shareFlag   show share button
     * @param collectFlag show collect button
     * @param recordFlag  record the visit in the browsing history
     */
    private static void start(Context context, int newsId, String url,
                              String title, boolean shareFlag, boolean collectFlag,
                              boolean recordFlag) {
        // An empty URL gets a toast and no activity.
        if (TextUtils.isEmpty(url)) {
            AppHelper.showShortToast(context, "链接异常");
            return;
        }
        if (UrlRouter.openUrl(context, url)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", newsId);
        intent.putExtra("title", title);
        intent.putExtra("canShare", shareFlag);
        intent.putExtra("canCollect", collectFlag);
        intent.putExtra("intent_need_browser_record", recordFlag);
        startActivitySafely(context, intent);
    }

    /**
     * Share and collect are on, recording is off. For newsId 15, loadUrl later loads baseUrl +
     * "News?newsId=15" with the idd appended.
     */
    public static void startById(Context context, int newsId) {
        start(context, newsId, "News?newsId=" + newsId, null, true, true, false);
    }

    @Override
    public View getRootView() {
        return mContentWv;
    }

    /** Overloaded: load by URL only, no collect button, enable record. */
    public static void startByUrl(Context context, String url) {
        // Share is on as well, besides the record flag.
        start(context, -1, url, null, true, false, true);
    }

    /** Overloaded: load by URL with fixed title, no collect/record. */
    public static void startWithTitle(Context context, String url, String title, boolean shareFlag) {
        start(context, -1, url, title, shareFlag, false, false);
    }

    /** Overloaded: load by URL with flags, no collect. */
    public static void startWithShare(Context context, String url, boolean shareFlag) {
        start(context, -1, url, null, shareFlag, false, false);
    }

    /**
     * Without camera permission, returns a plain image picker. With it, prepares a time-stamped
     * jpg path and offers one capture intent per camera app, each writing to cameraPhotoUri, as
     * extra choices in a chooser wrapped around the gallery picker.
     */
    private Intent createImageIntent() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        if (!AppHelper.hasPermission(this, Manifest.permission.CAMERA)) {
            return galleryIntent;
        }
        cameraPhotoPath = FileUtils.getImageDir(activity) + System.currentTimeMillis() + ".jpg";
        File photoFile = new File(cameraPhotoPath);
        // A new path may need its directory created. An existing file with that name is deleted,
        // so the size check in getCameraUri only sees data from this capture.
        if (!photoFile.exists()) {
            photoFile.getParentFile().mkdirs();
        } else {
            photoFile.delete();
        }
        cameraPhotoUri = FileUtils.getUriForFile(activity, cameraPhotoPath);
        List<Intent> extras = new ArrayList<>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each resolved camera activity gets its own explicit copy of the intent carrying
        // EXTRA_OUTPUT, so whichever one the user picks writes to the same URI.
        for (ResolveInfo res : getPackageManager().queryIntentActivities(captureIntent, 0)) {
            String pkg = res.activityInfo.packageName;
            Intent extra = new Intent(captureIntent);
            extra.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            extra.setPackage(pkg);
            extra.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);
            extras.add(extra);
        }
        Intent chooser = Intent.createChooser(galleryIntent, getString(R.string.choose_upload));
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extras.toArray(new Parcelable[0]));
        return chooser;
    }

    // ── Utility helpers ──────────────────────────────────────────────────────
    private void insertImageToGallery(File file) {
        // Adds a MediaStore images row through the _data column with a jpeg MIME type, so gallery
        // apps can list the captured file.
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("mime_type", "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private String appendIdentity(String rawUrl) {
        String identity = "idd=" + loginIdd + "&identity=huixueba";
        if (TextUtils.isEmpty(rawUrl)
                || rawUrl.contains(identity)
                || rawUrl.toLowerCase().endsWith(".apk")) {
            // Empty URLs and links ending in .apk are returned as they are, so download links
            // carry no identity.
            return rawUrl;
        }
        if (rawUrl.contains("?")) {
            rawUrl = rawUrl + "&" + identity;
        } else {
            rawUrl = rawUrl + "?" + identity;
        }
        return rawUrl;
    }

    /** Call a JS method with each non-empty argument in single quotes. */
    public void callJsWithQuotedArgs(String funcName, String... args) {
        // Wraps each non-empty argument in single quotes. ("f","a","b") runs f('a','b'),
        // ("f","","b") runs f('b'), ("f","x") runs f('x'), and no arguments run f().
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            if (args.length == 1) {
                if (!TextUtils.isEmpty(args[0])) {
                    sb.append("'").append(args[0]).append("'");
                }
            } else if (args.length > 1) {
                for (String arg : args) {
                    if (!TextUtils.isEmpty(arg)) {
                        sb.append("'").append(arg).append("'").append(',');
                    }
                }
                // Every kept argument ends with a comma, so the last comma found is the trailing
                // one.
                if (sb.length() > 0 && sb.lastIndexOf(",") != -1) {
                    sb.deleteCharAt(sb.lastIndexOf(","));
                }
            }
        }
        // Loading a javascript: URL evaluates the expression in the current page rather than
        // navigating.
        mContentWv.loadUrl(String.format("javascript:%s(%s)", funcName, sb));
    }

    @Subscribe(tags = {@Tag("web_download_finish")}, thread = EventThread.MAIN_THREAD)
    public void downloadFinish(String str) {
        callJs("EnableDownBtn", "");
    }

    /** Call a JS method; a single argument is passed without quotes. */
    public void callJs(String funcName, String... args) {
        // A single argument is inserted raw, so callJs("f","{a:1}") runs f({a:1}) and
        // callJs("f","") runs f(). Two or more arguments are quoted and joined exactly as in
        // callJsWithQuotedArgs.
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            if (args.length == 1) {
                if (!TextUtils.isEmpty(args[0])) {
                    sb.append(args[0]);
                }
            } else if (args.length > 1) {
                for (String arg : args) {
                    if (!TextUtils.isEmpty(arg)) {
                        sb.append("'").append(arg).append("'").append(',');
                    }
                }
                if (sb.length() > 0 && sb.lastIndexOf(",") != -1) {
                    sb.deleteCharAt(sb.lastIndexOf(","));
                }
            }
        }
        mContentWv.loadUrl(String.format("javascript:%s(%s)", funcName, sb));
    }

    /** Cancel button of the download dialog. */
    private static void onEmptyClick(View view) {
        // Intentionally empty.
    }

    @Subscribe(tags = {@Tag("throne_cup_publish_success")}, thread = EventThread.MAIN_THREAD)
    public void refreshThroneCupLottery(Object obj) {
        callJsWithQuotedArgs("$nuxt.$store.commit", "M_UPDATE_APPCALLBACK", "3");
    }

    /** Strip the idd/identity parameters added by appendIdentity from a URL. */
    private String stripIdentity(String url) {
        // First case: the pair opens the query. Both branches below leave "?" directly followed by
        // either nothing or the "&" of the next parameter, and the shared step at the end tidies
        // that up.
        if (url.contains("?idd=")) {
            int iddIndex = url.indexOf("?idd=" + loginIdd + "&identity=huixueba");
            if (iddIndex == -1) {
                iddIndex = url.indexOf("?idd=");
                int identityIdx = url.indexOf("&identity");
                if (url.length() >= identityIdx + 18) {
                    url = url.substring(0, iddIndex + 1) + url.substring(identityIdx + 18);
                } else {
                    url = url.substring(0, iddIndex + 1);
                }
            } else {
                url = url.replace("idd=" + loginIdd + "&identity=huixueba", "");
            }
            if (url.length() > iddIndex + 1) {
                url = url.substring(0, iddIndex + 1) + url.substring(iddIndex + 2);
            } else {
                url = url.substring(0, url.lastIndexOf('?'));
            }
        } else if (url.contains("&idd=")) {
            int iddIndex = url.indexOf("&idd=");
            int identityIdx = url.indexOf("&identity");
            if (url.length() >= identityIdx + 18) {
                url = url.substring(0, iddIndex) + url.substring(identityIdx + 18);
            } else {
                url = url.substring(0, iddIndex);
            }
        }
        return url;
    }

    /** Show / hide share + collect buttons depending on current URL. */
    private void updatePageState(String pageUrl) {
        if (shareButton != null) {
            // Share is hidden on the notfound404 utility page and whenever canShare is false.
            shareButton.setVisibility(
                    pageUrl.contains("errorutility/notfound404") || !canShare
                            ? View.GONE : View.VISIBLE);
        }
        mContentWv.setVisibility(View.VISIBLE);
        mRlErrorView.setVisibility(View.GONE);
        if (canCollect) {
            // The collect button's right padding depends on its neighbour: x12 when share is
            // showing, x5 when it is gone. It is visible only to a logged-in user. initToolbar
            // must have run first, since collectButton is used without a null check.
            int hPad = activity.getResources().getDimensionPixelSize(shareButton.getVisibility() != View.GONE
                    ? R.dimen.x12 : R.dimen.x5);
            collectButton.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.x5), 0, hPad, 0);
            collectButton.setVisibility(UserSession.getInstance().getUser() != null ? View.VISIBLE : View.GONE);
        }
        // Both flags go to the page as one JSON object built from CheckPurview.
        CheckPurview cp = new CheckPurview();
        cp.canDelete = UserSession.getInstance().hasPurview(4);
        cp.canShield = UserSession.getInstance().hasPurview(97);
        callJsWithQuotedArgs("newVM.AcceptAuthority", JsonUtils.toJson(cp));

        // Nothing in this class sets the flag, so this runs only after an outside setter has
        // requested it. It is cleared so the reload happens once.
        if (needsReload) {
            callJs("activeVM.ReloadView", "");
            needsReload = false;
        }
    }

    /**
     * Returns cameraPhotoUri only when the capture file exists and is larger than zero bytes. A
     * zero-length file is deleted and null returned. Needs cameraPhotoPath to have been set by
     * createImageIntent.
     */
    private Uri getCameraUri() {
        File img = new File(cameraPhotoPath);
        insertImageToGallery(img);
        Uri result = null;
        if (img.exists()) {
            if (FileUtils.getFileSize(cameraPhotoPath) > 0) {
                result = cameraPhotoUri;
            } else {
                FileUtils.deleteFile(cameraPhotoPath);
            }
        }
        return result;
    }

    // ── WebView load ─────────────────────────────────────────────────────────
    private void initWebView() {
        webViewUtils = new WebViewUtils();
        WebViewUtils.setupWebSettings(activity, mContentWv);

        jsHandler = new JavaScriptFunctionHandler(WebViewActivity.this);
        // Page script reaches jsHandler through the global name android. jsHandler holds this
        // activity and is released in onDestroy.
        mContentWv.addJavascriptInterface(jsHandler, "android");
        mContentWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame stands in as the placeholder shown while a video loads.
                FrameLayout frameLayout = new FrameLayout(activity);
                frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar hides at 100 and reappears as soon as a new load reports less.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == mProgressBar.getVisibility()) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                pageTitle = title;
                titleReceived = true;
                // An empty title shows defaultTitle on the first history entry. Once there is
                // history it shows nothing, so the launch title does not stick to later pages.
                if (!TextUtils.isEmpty(pageTitle)) {
                    mTitleTv.setText(pageTitle);
                } else if (!mContentWv.canGoBack()) {
                    mTitleTv.setText(defaultTitle);
                } else {
                    mTitleTv.setText("");
                }
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(webView, url, message, jsResult);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                // Fullscreen video goes through webViewUtils. Both back paths first try
                // exitFullscreen and stop there when it returns true.
                webViewUtils.enterFullscreen(WebViewActivity.this, view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                webViewUtils.exitFullscreen(WebViewActivity.this);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> fileCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // While a previous chooser is still waiting, returning false tells WebView that
                // this callback will not be used.
                if (filePathCallback != null) return false;
                filePathCallback = fileCallback;
                if (urlPath != null && urlPath.trim().equals("/InputAttendance")) {
                    // When requestReadStorage returns true, the picker is not opened. The callback
                    // gets null at once and is cleared, so the page's next request can proceed.
                    if (AppHelper.requestReadStorage(activity)) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                        return true;
                    }
                    chooserLauncher.launch(createFileChooserIntent(2));
                } else {
                    if (AppHelper.requestReadStorage(activity)) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                        return true;
                    }
                    fileLauncher.launch(createFileChooserIntent(1));
                }
                return true;
            }
        });

        mContentWv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (UrlRouter.openUrl(activity, url)) {
                    return true;
                }
                // Links with these app schemes are swallowed: nothing opens and the page stays
                // where it is.
                if (url.startsWith("baiduboxlite://")
                        || url.startsWith("baiduboxapp://")
                        || url.startsWith("bilibili://")
                        || url.startsWith("bdnetdisk://")) {
                    // ignore
                } else if (url.toLowerCase().endsWith(".apk")) {
                    showDownloadDialog(url);
                } else {
                    // Non-http(s) URLs, and the one listed http payment URL, go to whichever app
                    // handles ACTION_VIEW. When none does, a toast appears for the two payment
                    // schemes, and other schemes fail without a message.
                    if (url.startsWith("http://weixin/wap/pay") ||
                            (!url.startsWith("http:") && !url.startsWith("https:"))) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException anf) {
                            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                                Toast.makeText(activity, "请安装支付宝客户端", Toast.LENGTH_LONG).show();
                            } else if (url.startsWith("weixin://wap/pay?")) {
                                Toast.makeText(activity, "请安装微信客户端", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // These two payment hosts load in place and skip the PayTask check.
                        if (url.startsWith("https://mclient.alipay.com/")) {
                            view.loadUrl(url);
                        } else if (url.startsWith("https://wx.tenpay.com/")) {
                            view.loadUrl(url);
                        } else {
                            PayTask alipay = new PayTask(activity);
                            // A true result means the Alipay SDK took over the URL. Its callback
                            // later hands a return URL to handlePayRedirect.
                            if (alipay.payInterceptorWithUrl(url, true, redirectInfo -> {
                                handlePayRedirect(view, redirectInfo);
                            })) {
                                return true;
                            } else {
                                // rawUrl keeps the encoded form used for loading, while the
                                // decoded copy is used only for matching. A failed decode leaves
                                // url unchanged.
                                String rawUrl = url;
                                try {
                                    url = URLDecoder.decode(url, "utf-8");
                                } catch (Exception unused) {
                                }
                                if (url.contains("RegisterSuccsessRedirctLogin")) {
                                    // The access token is the text after "m=" up to the character
                                    // before "c=", and the session id is everything after "c=".
                                    // "...RegisterSuccsessRedirctLogin?m=TOK&c=SID" stores "TOK"
                                    // and "SID", then starts SytaRexHelper and closes the page.
                                    String tempStr = url.substring(url.indexOf("m=") + 2, url.indexOf("c=") - 1);
                                    String substring = url.substring(url.indexOf("c=") + 2);
                                    String m = tempStr;
                                    UserSession.getInstance().setAccessToken(m);
                                    UserSession.getInstance().setSessionId(substring);
                                    new SytaRexHelper(activity).startSytaRex();
                                    finish();
                                } else {
                                    // split treats ApiClient.baseUrl as a regular expression. When
                                    // the URL contains it, split[1] holds the path after it.
                                    String[] split = url.split(ApiClient.baseUrl);
                                    if (split.length >= 2) {
                                        String shortPath = split[1];
                                        if (shortPath.startsWith("/")) {
                                            shortPath = shortPath.substring(1);
                                        }
                                        // The first two characters of that path pick the action:
                                        // "98" does nothing, "02" closes the activity, and
                                        // anything else loads. For example, base + "/02abc" gives
                                        // "02" and finishes the activity.
                                        String substring2 = shortPath.length() >= 2 ? shortPath.substring(0, 2) : shortPath;
                                        if (!"98".equals(substring2)) {
                                            if ("02".equals(substring2)) {
                                                finish();
                                            } else {
                                                // Only pages on the app's own hosts get the idd
                                                // appended; other sites load the raw, still-encoded
                                                // URL.
                                                view.loadUrl(isBaseHost(rawUrl) ? appendIdentity(rawUrl) : rawUrl);
                                            }
                                        }
                                    } else {
                                        view.loadUrl(isBaseHost(rawUrl) ? appendIdentity(rawUrl) : rawUrl);
                                    }
                                }
                            }
                        }
                    }
                }
                return true;
            }

            private void handlePayRedirect(WebView webView, H5PayResultModel redirectInfo) {
                // An empty return URL is ignored. The load is posted with runOnUiThread because
                // WebView calls belong on the UI thread and this callback comes from the SDK.
                String returnUrl = redirectInfo.getReturnUrl();
                if (!TextUtils.isEmpty(returnUrl)) {
                    runOnUiThread(() -> {
                        webView.loadUrl(returnUrl);
                    });
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                // Fires for subresources too. It records the reason phrase and the failing URL,
                // and onPageFinished then decides whether the main page is the one that failed.
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                loadError = true;
                errorMessage = webResourceResponse.getReasonPhrase();
                failedUrls.add(webResourceRequest.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                loadError = true;
                // From API 23 the error description is kept; below that, a fixed disconnected text
                // is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    errorMessage = webResourceError.getDescription().toString();
                } else {
                    errorMessage = "net::ERR_INTERNET_DISCONNECTED";
                }
                failedUrls.add(webResourceRequest.getUrl().toString());
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // SSL errors cancel the load. loadError is not set here, so the error view is not
                // shown for them.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                loadError = true;
                errorMessage = description;
                failedUrls.add(failingUrl);
            }

            @Override
            public void onPageStarted(WebView webView, String startedUrl, Bitmap bitmap) {
                // Resets per-navigation state, so every page starts without errors or a title, and
                // must send its share URL again through applyShareInfo or setShareUrl.
                super.onPageStarted(webView, startedUrl, bitmap);
                shareUrl = "";
                failedUrls.clear();
                loadError = false;
                pageTitle = "";
                titleReceived = false;
            }

            @Override
            public void onPageFinished(WebView webView, String finishedUrl) {
                super.onPageFinished(webView, finishedUrl);
                // Writes at most one browse record per activity, and only when recording was
                // requested, a title has arrived and the page is the first history entry. The
                // stored URL has the idd removed, and the title falls back to that URL when empty.
                if (needBrowseRecord
                        && titleReceived
                        && !mContentWv.canGoBack()) {
                    String cleanUrl = stripIdentity(finishedUrl);
                    BrowseRecord record = new BrowseRecord();
                    record.setTitle(TextUtils.isEmpty(pageTitle) ? cleanUrl : pageTitle);
                    record.setType(10);
                    record.setAssistMsg(cleanUrl);
                    record.setVisitTime(DateUtils.getCurrentDateTime());
                    record.setUserId(UserSession.getInstance().getUserId());
                    browseRecordHelper.saveRecord(record);
                    needBrowseRecord = false;
                }
                // When the finished URL equals one of the configured button URLs, the label and
                // showAltText switch to match it. Any other URL leaves the button as it is.
                if (rightTextButton != null) {
                    if (!TextUtils.isEmpty(buttonUrl) && buttonUrl.equals(finishedUrl)) {
                        showAltText = false;
                        rightTextButton.setText(buttonText);
                        rightTextButton.setClickable(true);
                    } else if (!TextUtils.isEmpty(altButtonUrl) && altButtonUrl.equals(finishedUrl)) {
                        showAltText = true;
                        rightTextButton.setText(altButtonText);
                        rightTextButton.setClickable(true);
                    }
                }
                // url follows the last finished non-APK URL. shareContent and setShareVisible read
                // it later.
                if (!TextUtils.isEmpty(finishedUrl) && !finishedUrl.toLowerCase().endsWith(".apk")) {
                    url = finishedUrl;
                }
                boolean isLoadFail = false;
                // The error view appears only when the finished URL itself is among the failures.
                // A page whose image failed is still shown normally.
                if (loadError) {
                    Iterator it = failedUrls.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (finishedUrl.equals((String) it.next())) {
                            isLoadFail = true;
                            break;
                        }
                    }
                    if (!isLoadFail) {
                        updatePageState(finishedUrl);
                    } else {
                        showLoadError(errorMessage);
                    }
                } else {
                    updatePageState(finishedUrl);
                }
                // For a news page on the first history entry, url becomes UrlConfig.nUrl plus the
                // id, and that value becomes the share link when the page gave none. For newsId 15
                // it is nUrl + "15".
                if (newsId > 0 && !mContentWv.canGoBack()) {
                    url = UrlConfig.nUrl + newsId;
                }
                // Clearing history whenever the URL given to loadUrl finishes makes canGoBack
                // false there, so back from that page goes home instead of to earlier entries.
                if (loadedUrl != null && loadedUrl.equals(finishedUrl)) {
                    mContentWv.clearHistory();
                }
                // While no user is logged in, each page finish enqueues both socket works and
                // calls UrlRouter.requireLogin. onResume later sends the login value once a user
                // is present.
                if (needSocketReconnect) {
                    if (UserSession.getInstance().getUser() == null) {
                        SocketHandlerWork.enqueue(getApplicationContext());
                        SocketReconnectWork.enqueue(getApplicationContext());
                        UrlRouter.requireLogin(activity);
                    } else {
                        needSocketReconnect = false;
                    }
                }
            }
        });

        mContentWv.setOnLongClickListener(v -> {
            // Long-pressing an image or an image link hands its URL, without the idd, to
            // fileDownloader and consumes the press. Other hit types return false, so the default
            // long-press behaviour runs.
            WebView.HitTestResult hitTestResult = mContentWv.getHitTestResult();
            if (null == hitTestResult) return false;
            if (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) return false;
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                String fileUrl = hitTestResult.getExtra();
                if (TextUtils.isEmpty(fileUrl)) return false;
                fileUrl = stripIdentity(fileUrl);
                fileDownloader.setDataSource(fileUrl, (byte) 0);
                return true;
            }
            return false;
        });

        // Download listener
        mContentWv.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // The URL is decoded first. Here a decoded URL containing ".apk" anywhere gets the
            // download dialog, unlike the endsWith checks used elsewhere. Other files go to
            // DownloadHelper with an empty onSaved.
            String path = url;
            try {
                path = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (path.toLowerCase().contains(".apk")) {
                showDownloadDialog(path);
            } else {
                DownloadHelper.startDownload(true, activity, (byte) 0, path,
                        new DownloadHelper.DownloadListenerAdapter() {
                            @Override
                            public void onSaved(String filePath) {
                            }
                        });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_layout;
    }

    private void handleChooserResult(ActivityResult activityResult) {
        Intent resultData = activityResult.getData();
        Uri[] uris = parseFileChooserResult(activityResult.getResultCode(), resultData);
        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }

    @Override
    protected void initComponents() {
        failedUrls = new ArrayList<>();
        loginIdd = buildIdentity();
        AppDataManager.getInstance().register(this);
    }

    private void handleFileResult(ActivityResult activityResult) {
        // Serves the image picker, whose result may be a capture with no data intent.
        Intent resultData = activityResult.getData();
        Uri[] uris = parseImageChooserResult(activityResult.getResultCode(), resultData);
        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }

    /**
     * With RESULT_OK and data, a single data string gives one URI, and otherwise each ClipData
     * item gives one (multi-select). RESULT_OK without data means a capture, taken from
     * getCameraUri. Any other outcome returns null, which WebView reads as cancelled.
     */
    private Uri[] parseImageChooserResult(int resultCode, Intent data) {
        Uri[] uris = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (dataString != null) {
                    uris = new Uri[]{Uri.parse(dataString)};
                } else if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        uris[i] = clipData.getItemAt(i).getUri();
                    }
                }
            } else {
                // The camera returns no data; the photo is at cameraPhotoPath
                Uri uri = getCameraUri();
                if (uri != null) {
                    uris = new Uri[]{uri};
                }
            }
        }
        return uris;
    }

    /**
     * The same parsing as parseImageChooserResult but without the capture fallback: a missing data
     * intent or a non-OK result gives null.
     */
    private Uri[] parseFileChooserResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (dataString != null) {
                return new Uri[]{Uri.parse(dataString)};
            }
            if (clipData != null) {
                Uri[] uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris[i] = clipData.getItemAt(i).getUri();
                }
                return uris;
            }
        }
        return null;
    }

    private Intent createFileChooserIntent(int mode) {
        if (mode == 2) {
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("application/*");
            Intent chooser = new Intent("android.intent.action.CHOOSER");
            chooser.putExtra(Intent.EXTRA_TITLE, getString(R.string.choose_file));
            return chooser.putExtra(Intent.EXTRA_INTENT, galleryIntent);
        } else {
            return createImageIntent();
        }
    }

    @Override
    protected void bindEvents() {
        // initToolbar must run before initWebView, because updatePageState and updateCollectButton
        // use the buttons it creates. With neither URL nor news id, only a toast appears: no
        // WebView client is installed and webViewUtils stays null, which onBackPressed checks for.
        mInputLayout.addLayoutListener(this);
        inputManager = new WebViewInputManager(this, mInputLayout, mInputBg);

        initToolbar();

        if (TextUtils.isEmpty(url) && newsId == -1) {
            showShortToast(getString(R.string.link_exception));
        } else {
            browseRecordHelper = new BrowseRecordDao(activity);
            urlPath = url;
            fileDownloader = new DataSourceView(activity, mLlContainer);
            initWebView();
            loadUrl();
        }
    }

    @Override
    protected void dispatchIntent() {
        // A deep-link URI takes priority over extras. needBrowseRecord is read only from extras,
        // so deep links never record browse history through onPageFinished.
        super.dispatchIntent();
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            ActivityHelper.markCurrent(this);
            String path = data.getPath();
            String idParam = data.getQueryParameter("id");
            // A numeric id becomes newsId, and the url parameter or "News?newsId=N" becomes the
            // page. A missing or non-numeric id makes parseInt throw, so newsId becomes -1 and the
            // id text itself is the URL: "?id=12" opens "News?newsId=12", while "?id=Some/Page"
            // opens "Some/Page".
            try {
                newsId = Integer.parseInt(idParam);
                url = data.getQueryParameter("url");
                if (TextUtils.isEmpty(url)) {
                    url = "News?newsId=" + newsId;
                }
            } catch (Exception e) {
                newsId = -1;
                url = idParam;
            }
            if (path != null) {
                // MiniGame links are prefixed with ApiClient.defaultBaseUrl and turn on the socket
                // and login checks.
                if (path.contains("MiniGame")) {
                    needSocketReconnect = true;
                    url = ApiClient.defaultBaseUrl + url;
                }
            }
            try {
                pageTitle = defaultTitle = data.getQueryParameter("title");
                // Boolean.parseBoolean is true only for the text "true" in any letter case; a
                // missing parameter gives false.
                canShare = Boolean.parseBoolean(data.getQueryParameter("canShare"));
                canCollect = Boolean.parseBoolean(data.getQueryParameter("canCollect"));
            } catch (NumberFormatException unused) {
                if (TextUtils.isEmpty(url)) {
                    url = "News?newsId=" + newsId;
                }
                canCollect = canShare = true;
            }
            MessagePushCheckDao messagePushCheckDao = new MessagePushCheckDao(this);
            // The identify parameter is saved as checked with MessagePushCheckDao.
            messagePushCheckDao.save(data.getQueryParameter("identify"), true);
        } else {
            canShare = intent.getBooleanExtra("canShare", false);
            canCollect = intent.getBooleanExtra("canCollect", false);
            url = getIntent().getStringExtra("url");
            pageTitle = defaultTitle = getIntent().getStringExtra("title");
            newsId = getIntent().getIntExtra("id", -1);
            needBrowseRecord = intent.getBooleanExtra("intent_need_browser_record", false);
        }
        // A null title becomes an empty string, so later string concatenation and setText calls
        // get text.
        if (pageTitle == null) {
            pageTitle = defaultTitle = "";
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData() {
        // From API 23 any scroll hides the input layout. Below that, onTouch hides it on drags
        // longer than 20 pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mContentWv.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        } else {
            mContentWv.setOnTouchListener((v, event) -> {
                return onTouch(v, event);
            });
        }
    }

    /**
     * Resolves, checks and loads the target URL. Every failure, including an empty URL or a thrown
     * exception, ends in the error view instead of a load.
     */
    private void loadUrl() {
        if (TextUtils.isEmpty(url)) {
            showLoadError("链接异常");
            return;
        }
        try {
            if (url.startsWith("www.")) {
                url = ApiClient.scheme + "://" + url;
            } else if (!url.startsWith("http")) {
                url = ApiClient.baseUrl + url;
            }
            // A link from outside the app opens only the app's own pages: they get the bridge and idd.
            if (getIntent().getData() != null && !isBaseHost(url)) {
                showLoadError("链接异常");
                return;
            }
            // url and loadedUrl take the same idd form, so onPageFinished can recognise the first
            // page. The log line masks the idd value.
            url = loadedUrl = appendIdentity(url);
            LogUtils.e("loadUrl:" + url.replace("idd=" + loginIdd, "idd=***"));
            mContentWv.loadUrl(url);
        } catch (Exception e) {
            showLoadError("链接异常");
        }
    }

    public void reloadPage() {
        // Reloads the current page; does nothing if the view was never bound.
        if (mContentWv != null) {
            mContentWv.reload();
        }
    }

    public void applyShareInfo(ShareData shareData) {
        // A share payload with an empty URL is ignored entirely. A non-empty title replaces
        // pageTitle, which shareContent uses.
        if (!TextUtils.isEmpty(shareData.getUrl())) {
            shareUrl = shareData.getUrl();
            shareSummary = shareData.getSummary();
            if (!TextUtils.isEmpty(shareData.getTitle())) {
                pageTitle = shareData.getTitle();
            }
        }
    }

    public void setDataSource(String url) {
        // Hands a URL, with the idd removed, to fileDownloader. Needs bindEvents to have created
        // fileDownloader.
        if (TextUtils.isEmpty(url)) return;
        url = stripIdentity(url);
        fileDownloader.setDataSource(url, (byte) 0);
    }

    /**
     * Builds the share payload and shows the popup, which is created on first use. The link is the
     * page-provided share URL when present, otherwise the current url, with the idd removed in
     * both cases. The title is pageTitle plus the share_des suffix.
     */
    public void shareContent() {
        if (shareDialog == null) {
            shareDialog = new SharePopup(activity, mLlContainer);
        }
        ShareModel shareModel = new ShareModel();
        if (!TextUtils.isEmpty(shareUrl)) {
            shareUrl = stripIdentity(shareUrl);
            shareModel.setShareTitle(pageTitle + getString(R.string.share_des));
            shareModel.setShareLink(shareUrl);
        } else {
            String cleanUrl = stripIdentity(url);
            shareModel.setShareTitle(pageTitle + getString(R.string.share_des));
            shareModel.setShareLink(cleanUrl);
        }
        if (newsDetail != null) {
            shareModel.setShareThumbData(newsDetail.getImage());
        }
        if (!TextUtils.isEmpty(shareSummary)) {
            shareModel.setShareSummary(shareSummary);
        } else {
            shareModel.setShareSummary(getString(R.string.activity_share_detail));
        }
        shareDialog.show(shareModel, newData);
        // The summary is cleared after each share, so a later share without a new summary from the
        // page uses the default text.
        shareSummary = null;
    }

    public void closePage() {
        finish();
    }

    @Subscribe(tags = {@Tag("change_collect_article")}, thread = EventThread.MAIN_THREAD)
    public void changeCollectArticle(CollectEvent collectChangeEvent) {
        if (null != newsDetail && newsDetail.isCollected() != collectChangeEvent.isCollected()) {
            newsDetail.setCollected(collectChangeEvent.isCollected());
            setCollectIcon(newsDetail.isCollected());
        }
    }

    /**
     * Parses the news detail JSON; empty or unparsable input stops here. The button update is
     * posted to the main thread because it touches views. A browse record with type 3 and the news
     * id is saved on every successful parse.
     */
    public void loadNewsDetail(String json) {
        if (TextUtils.isEmpty(json)) return;
        newsDetail = JsonUtils.fromJson(json, new TypeToken<DetailedNews>() {
        });
        if (newsDetail == null) return;
        ThreadManager.getInstance().postToMain(() -> {
            updateCollectButton();
        });
        BrowseRecord record = new BrowseRecord();
        record.setTitle(newsDetail.getTitle());
        record.setType(3);
        record.setTargetId(newsId);
        record.setVisitTime(DateUtils.getCurrentDateTime());
        record.setUserId(UserSession.getInstance().getUserId());
        browseRecordHelper.saveRecord(record);
    }

    public void parseNewData(String json) {
        // The parsed object is passed along to the share popup in shareContent.
        if (TextUtils.isEmpty(json)) return;
        newData = JsonUtils.fromJson(json, NewData.class);
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Updates canShare. The share button is shown only when visible is true and the current url is
     * not the notfound404 utility page.
     */
    public void setShareVisible(boolean visible) {
        canShare = visible;
        if (shareButton != null) {
            shareButton.setVisibility(
                    url.contains("errorutility/notfound404") || !visible
                            ? View.GONE : View.VISIBLE);
        }
    }

    // ── Public configuration methods ─────────────────────────────────────────
    public void configureToolbar(int action, boolean showAlternate,
                                 String altText, String primaryText,
                                 String primaryUrl, String altUrl, boolean shareFlag) {
        rightButtonAction = action;
        showAltText = showAlternate;
        altButtonText = altText;
        buttonText = primaryText;
        buttonUrl = appendIdentity(primaryUrl);
        altButtonUrl = appendIdentity(altUrl);

        collectButton.setVisibility(View.GONE);
        canCollect = false;

        canShare = shareFlag;
        shareButton.setVisibility(shareFlag ? View.VISIBLE : View.GONE);
        // The right padding becomes x18 while the other three sides keep their current values.
        shareButton.setPadding(shareButton.getPaddingLeft(),
                shareButton.getPaddingTop(),
                activity.getResources().getDimensionPixelSize(R.dimen.x18),
                shareButton.getPaddingBottom());

        rightTextButton.setText(showAltText ? altButtonText : buttonText);
        if (TextUtils.isEmpty(altButtonText) && TextUtils.isEmpty(buttonText)) {
            rightTextButton.setVisibility(View.GONE);
        } else {
            rightTextButton.setVisibility(View.VISIBLE);
        }
        rightTextButton.setOnClickListener(v -> {
            onRightButtonClick(v);
        });
    }

    // ── OnClick: toolbar ───────────────────────────────────────────────────────
    @OnClick(R.id.rbNavBack)
    public void reback(View view) {
        if (webViewUtils.exitFullscreen(WebViewActivity.this)) {
            return;
        }
        if (mContentWv.canGoBack()) {
            mContentWv.goBack();
        } else {
            UrlRouter.openHome(this);
            finish();
        }
    }

    private void onRightButtonClick(View view) {
        // Action 0 loads the URL of the label not currently shown: while showAltText is true it
        // loads buttonUrl. onPageFinished then switches the label once that URL finishes. Action
        // values other than 0, 1 and 2 do nothing.
        switch (rightButtonAction) {
            case 0: // Load the page of the other label
                mContentWv.loadUrl(showAltText ? buttonUrl : altButtonUrl);
                break;
            case 1:
                BillQueryActivity.start(activity);
                break;
            case 2:
                callJsWithQuotedArgs("$nuxt.$store.commit", "M_UPDATE_APPMASK", "true");
                break;
        }
    }

    // ── Share / collect buttons ──────────────────────────────────────────────
    private void onShareClick(View view) {
        shareContent();
    }

    private void onCollectClick(View view) {
        toggleCollect();
    }

    // ── Collect ──────────────────────────────────────────────────────────────
    private void updateCollectButton() {
        if (canCollect) {
            collectButton.setVisibility(
                    UserSession.getInstance().getUser() != null ? View.VISIBLE : View.GONE);
            int hPad = activity.getResources().getDimensionPixelSize(shareButton.getVisibility() != View.GONE
                    ? R.dimen.x12 : R.dimen.x5);
            collectButton.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.x5), 0, hPad, 0);
            setCollectIcon(newsDetail.isCollected());
        }
    }

    /**
     * Guards against fast double taps and against a missing login, then asks the server to flip
     * the current collect state.
     */
    private void toggleCollect() {
        if (helper.isFastClick("collectNews"
        ) || UrlRouter.requireLogin(activity)) {
            return;
        }
        if (newsDetail == null) {
            showShortToast(getString(R.string.net_not));
            return;
        }
        CollectNewsReq request = new CollectNewsReq(
                UserSession.getInstance().getCheckCode());
        request.setUserId(UserSession.getInstance().getUserId());
        request.setCollect(!newsDetail.isCollected());
        request.setDataId(newsDetail.getDataId());

        RemoteApi.getInstance().collectNews(request, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Only a response accepted by handleResponseCode posts the change_collect_article
                // event, with the flipped state. The local newsDetail changes when
                // changeCollectArticle receives that event.
                if (CommonActions.handleResponseCode(activity, response)) {
                    CollectEvent changeEvent = new CollectEvent();
                    changeEvent.setDataId(newsDetail.getDataId());
                    changeEvent.setCollected(!newsDetail.isCollected());
                    AppDataManager.getInstance().post("change_collect_article", changeEvent);
                    if (changeEvent.isCollected()) {
                        showShortToast(getString(R.string.favorite_success));
                    } else {
                        showShortToast(getString(R.string.favorite_cancel));
                    }
                }
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(activity, message);
            }
        }, bindToLifecycle());
    }

    private void setCollectIcon(boolean isCollected) {
        collectButton.setImageResource(isCollected
                ? R.drawable.btn_detailed_collect_selected
                : R.drawable.btn_detailed_collect_def);
    }

    // ── WebView scroll / touch ───────────────────────────────────────────────
    private void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Any scroll of the page hides the comment input layout.
        inputManager.setInputLayoutVisibility(CommunityEvents.INPUT_LAYOUT_HIDE);
    }

    private boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN stores the starting y. A move more than 20 pixels from it hides the input: a
        // down at 500 and a move to 479 gives 21, which hides it. Returning false leaves scrolling
        // to the WebView.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                lastTouchY = 0.0f;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = Math.abs(lastTouchY - event.getRawY());
                if (diff > 20) {
                    inputManager.setInputLayoutVisibility(CommunityEvents.INPUT_LAYOUT_HIDE);
                }
                break;
        }
        return false;
    }

    // ── File download ────────────────────────────────────────────────────────
    private void startDownload(String fileUrl, String fileName, View view) {
        if (helper.isFastClick("download_file")) return;
        ApkDownloader downloader = ApkDownloader.getInstance();
        downloader.prepare(activity, fileUrl, fileName, fileName);
        if (downloader.start(activity)) {
            callJsWithQuotedArgs("UpdateBtnStatus", fileUrl);
            downloader.setProgressListener((url, progress) -> {
                updateDownloadProgress(url, progress);
            });
        }
    }

    private void updateDownloadProgress(String url, float progress) {
        callJs("UpdateProgress", url, String.valueOf(progress));
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────
    @Override
    public void onBackPressed() {
        // webViewUtils is null when bindEvents found no target, hence the check. Otherwise the
        // behaviour matches the toolbar back button.
        if (webViewUtils != null && webViewUtils.exitFullscreen(WebViewActivity.this)) {
            return;
        }
        if (mContentWv.canGoBack()) {
            mContentWv.goBack();
        } else {
            UrlRouter.openHome(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // All teardown steps share one try, so an exception skips the remaining steps, while
        // super.onDestroy still runs.
        try {
            WebViewUtils.destroyWebView(mContentWv);
            FileUtils.clearTempFiles(activity);
            if (inputManager != null) {
                inputManager.release();
            }
            if (shareDialog != null) {
                shareDialog.release();
            }
            if (jsHandler != null) {
                jsHandler.onDestroy();
            }
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers applies to every WebView in the process, and resumeTimers in onResume
        // restores them. All DownloadHelper downloads are cancelled when the activity pauses.
        mContentWv.onPause();
        mContentWv.pauseTimers();
        DownloadHelper.cancelAll();
    }

    @Override
    public void onResume() {
        // The MiniGame page gets the encoded login value once a user is present, and the flag is
        // cleared so this happens once.
        super.onResume();
        mContentWv.onResume();
        mContentWv.resumeTimers();
        if (needSocketReconnect) {
            if (UserSession.getInstance().getUser() != null) {
                loginIdd = buildIdentity();
                String encoded = LoginIddCodec.encode("311");
                mContentWv.loadUrl(String.format("javascript:%s(%s)", "AcceptLoginIdd", "'" + encoded + "'"));
                needSocketReconnect = false;
            }
        }
        // After the first resume, when the activity started without login data and a user is now
        // present, the idd and permission flags are rebuilt and sent to both page script objects.
        if (!firstResume
                && TextUtils.isEmpty(loginIdd)
                && UserSession.getInstance().getUser() != null) {
            loginIdd = buildIdentity();
            callJs("newVM.AcceptLoginIdd", loginIdd);
            callJs("$nuxt.$AcceptLoginIdd", loginIdd);
            CheckPurview checkPurview = new CheckPurview();
            checkPurview.canDelete = UserSession.getInstance().hasPurview(4);
            checkPurview.canShield = UserSession.getInstance().hasPurview(97);
            callJsWithQuotedArgs("newVM.AcceptAuthority", JsonUtils.toJson(checkPurview));
        }
        if (!firstResume) {
            callJs("activeVM.ReloadView", "");
        }
        firstResume = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both launchers are registered again on every onStart, using the results handled by
        // handleChooserResult and handleFileResult.
        chooserLauncher = AppHelper.registerForResult(activity, this::handleChooserResult);
        fileLauncher = AppHelper.registerForResult(activity, this::handleFileResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the share helper and to the input manager, which may own the
        // request codes.
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(requestCode, resultCode, data);
        inputManager.onActivityResult(requestCode, resultCode, data);
    }

    // ── Internal helpers ─────────────────────────────────────────────────────
    private String buildIdentity() {
        if (UserSession.getInstance().getBasicData() != null
                && UserSession.getInstance().getUser() != null) {
            return UserSession.getInstance().getBasicData().getClientId()
                    + "," + UserSession.getInstance().getUserId()
                    + "," + UserSession.getInstance().getCheckCode();
        }
        return "";
    }

    /**
     * Compares the link's host, ignoring case, with the hosts of ApiClient.baseUrl and
     * ApiClient.webUrl. A relative or hostless link has no host and gives false.
     */
    private boolean isBaseHost(String link) {
        String host = Uri.parse(link).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(ApiClient.baseUrl).getHost())
                || host.equalsIgnoreCase(Uri.parse(ApiClient.webUrl).getHost()));
    }

    /**
     * Does nothing when the error view is already showing or the reason is an
     * insufficient-resources error. updatePageState switches the view back after a successful
     * load.
     */
    private void showLoadError(String reason) {
        if (mContentWv.getVisibility() == View.GONE) return;
        if (reason.contains("net::ERR_INSUFFICIENT_RESOURCES")) return;
        mContentWv.setVisibility(View.GONE);
        mRlErrorView.setVisibility(View.VISIBLE);
        mTvErrorReason.setText(reason);
        if (shareButton != null) {
            shareButton.setVisibility(View.GONE);
        }
        mTitleTv.setText(getString(R.string.error_sorry));
    }

    private void initToolbar() {
        // Inflates the right-side toolbar into mToolbarRight. Share and collect start hidden until
        // page state decides.
        View rightToolbar = View.inflate(activity, R.layout.community_detailed_topbar, mToolbarRight);
        rightTextButton = rightToolbar.findViewById(R.id.rightTextButton);

        shareButton = rightToolbar.findViewById(R.id.rbNavShare);
        shareButton.setImageResource(R.drawable.btn_detailed_share_def);
        shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(v -> {
            onShareClick(v);
        });

        collectButton = rightToolbar.findViewById(R.id.rbNavCollect);
        collectButton.setImageResource(R.drawable.btn_detailed_collect_def);
        collectButton.setVisibility(View.GONE);
        collectButton.setOnClickListener(v -> {
            onCollectClick(v);
        });
    }

    @Subscribe(tags = {@Tag("newbie_paradise_receive_questionnaire_gift")}, thread = EventThread.MAIN_THREAD)
    public void receiveNewbieParadiseQuestionnaireGift(Object obj) {
        callJsWithQuotedArgs("$nuxt.$store.commit", "M_UPDATE_APPCALLBACK", "1");
    }

    @Subscribe(tags = {@Tag("main_reset_basic_data")}, thread = EventThread.MAIN_THREAD)
    public void resetBasicData(BasicData basicData) {
        String newIdd = buildIdentity();
        if (newIdd != null && !newIdd.equals(loginIdd)) {
            loginIdd = newIdd;
            callJs("newVM.AcceptLoginIdd", loginIdd);
        }
    }

    @Subscribe(tags = @Tag("newbie_paradise_submit_work_call_back"), thread = EventThread.MAIN_THREAD)
    public void submitWorkCallBack(Object object) {
        callJsWithQuotedArgs("$nuxt.$store.commit", "M_UPDATE_APPCALLBACK", "2");
    }

    /**
     * Serialized to JSON for newVM.AcceptAuthority. The flags come from hasPurview(4) and
     * hasPurview(97).
     */
    static class CheckPurview {
        boolean canDelete;
        boolean canShield;
    }
}
