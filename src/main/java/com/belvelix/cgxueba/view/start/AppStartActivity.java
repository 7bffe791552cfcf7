/*
 * Runs the app's launch screen: it decides whether startup may go ahead, gates it on a stored
 * protocol-agreement flag, then hands off to the next page. Before agreement, bindEvents shows a
 * dialog that cannot be cancelled; its agree button stores the flag, sets up crash reporting and
 * the device id, then calls navigateToNextPage. Once the flag is stored, bindEvents schedules
 * navigateToNextPage after 300 ms instead. navigateToNextPage either starts socket work and the
 * version checker or, when a cached flag says the main page has loaded, restarts MainActivity.
 * firstResume ties onResume to this flow: after it is cleared, coming back to the page finishes it
 * unless the dialog is still showing.
 */
package com.belvelix.cgxueba.view.start;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.common.CommonActions;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.service.SocketHandlerWork;
import com.belvelix.cgxueba.utils.CGXueBaApp;
import com.belvelix.cgxueba.view.home.MainActivity;
import com.belvelix.cgxueba.view.webview.WebViewForHtmlActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;
import com.tencent.bugly.crashreport.CrashReport;

import app.util.StatusBarUtil;
import app.util.AppHelper;
import app.util.ListUtils;
import app.util.ObjectCache;

import app.sytarex.SytaRexHelper;

import java.util.ArrayList;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.androidbaseconfig.view.BaseActivity;

import util.DeviceInfoHelper;

public class AppStartActivity extends BaseActivity {
    /**
     * Read from the cache key "hadLoadMainPage" in bindEvents, defaulting to false, and used by
     * navigateToNextPage to pick between the startup branch and the direct jump to MainActivity.
     */
    private boolean mainPageLoaded;
    /**
     * Created on the first startup pass and reused if navigateToNextPage runs again on this
     * instance.
     */
    private SytaRexHelper versionUpdateChecker;
    /**
     * Null until showProtocolDialog runs; onResume reads it to keep the page alive while the
     * dialog is visible.
     */
    private Dialog protocolDialog;
    /**
     * Starts true so the first onResume is let through; cleared by that resume or by
     * onStartupFinished, after which a resume with no visible dialog finishes the page.
     */
    private boolean firstResume = true;

    private void initCrashAndDeviceId(){
        CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID",false);
        // The device id is read only after DeviceInfoHelper.init on the same pool thread, so the
        // lookup sees a set-up helper; the id is the "AndroidId" entry of the device info, cast to
        // String.
        ThreadManager.getInstance().execute(new ComparableTask() {
            @Override
            public void run() {
                DeviceInfoHelper.getInstance().init(AppStartActivity.this.getApplicationContext());
                CrashReport.setDeviceId(AppStartActivity.this.getApplicationContext(), (String) DeviceInfoHelper.getInstance().getDeviceInfo().get("AndroidId"));
            }
        });
    }

    private void navigateToNextPage(){
        ((CGXueBaApp) activity.getApplication()).initServices();
        // Example: a fresh install has no cached "hadLoadMainPage", so mainPageLoaded is false and
        // this branch queues socket work and starts the version check.
        if (!mainPageLoaded) {
            SocketHandlerWork.enqueue(getApplicationContext());
            if(versionUpdateChecker == null){
                versionUpdateChecker = new SytaRexHelper(this,true);
            }
            versionUpdateChecker.startSytaRex();
            // From here on, any onResume with no protocol dialog showing calls finish().
            onStartupFinished();
        } else {
            // 已加载主页，直接跳转
            MainActivity.restartHome(activity);
            dismissDialog();
        }
    }

    // 启动流程结束: from here the one-key login helper leads on and finishes this page on release,
    // so a later resume of this page finishes it too.
    private void onStartupFinished() {
        firstResume = false;
    }

    @Override
    protected void bindEvents() {
        // Only INTERNET is checked here, and a request is made only when it is missing.
        ArrayList<String> missingPermissions = new ArrayList<>();
        if(!AppHelper.hasPermission(this,"android.permission.INTERNET")){
            missingPermissions.add("android.permission.INTERNET");
        }
        if (ListUtils.isNotEmpty(missingPermissions)) {
            requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]));
        }
        //获取是否已加载过主页
        mainPageLoaded = (Boolean) ObjectCache.getCachedObjectOrDefault(activity,"hadLoadMainPage",false);
        CommonActions.loadDimensions(this);
        //获取是否同意协议
        boolean hadAgreeProtocol = (Boolean) ObjectCache.getCachedObjectOrDefault(activity,"hadAgreeProtocol",false);
        // Example: with hadAgreeProtocol true, navigateToNextPage runs on the main thread 300 ms
        // later and no dialog is built, so protocolDialog stays null and initCrashAndDeviceId is
        // not called on this path.
        if(hadAgreeProtocol){
            //已经同意协议
            new Handler(Looper.getMainLooper()).postDelayed(this::navigateToNextPage,300);
        }else{
            //没有同意协议  显示协议弹窗
            showProtocolDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a protocol page opened from the dialog is a later resume, but the
        // dialog is still showing, so the page stays open.
        if (firstResume) {
            //第一次resume，不需要退出
            firstResume = false;
        } else {
            // 后续resume：协议弹窗未在显示时结束页面
            if (protocolDialog == null || !protocolDialog.isShowing()) {
                finish();
            }
        }
    }

    @Override
    protected void initViews() {
        //设置全屏
        immersiveEnabled = false;
        StatusBarUtil.setFullScreen(this);
    }

    @Override
    protected boolean shouldSkipCreate() {
        // A non-root instance reached from the launcher icon finishes at once and returns true, so
        // the rest of creation is skipped.
        if (!isTaskRoot()) {//不是任务栈的根且由桌面图标启动时，直接结束
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            // Both the LAUNCHER category and the MAIN action must match; any other intent into a
            // non-root instance carries on as normal.
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_startup;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void dispatchIntent() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AppStartActivity.class);
        // NEW_TASK lets a non-Activity context start this page; CLEAR_TOP removes any activities
        // above an existing instance in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseActivity.startActivitySafely(context,intent,false);
    }

    /**
     * 显示隐私协议弹窗
     */
    private void showProtocolDialog() {
        // Each call builds a new dialog and replaces the field that onResume checks.
        protocolDialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        View dialogView = View.inflate(activity, R.layout.dialog_protocol_layout, null);
        protocolDialog.setContentView(dialogView);
        CustomRichTextView contentText = dialogView.findViewById(R.id.content);
        contentText.setText("欢迎使用绘学霸APP，为了给您提供更好的服务，我们将通过");
        //隐私协议
        contentText.appendClickableText(activity.getString(R.string.app_name_privacy_protocol),
                ContextCompat.getColor(activity, R.color.color_protocol_link), this::showPrivacyProtocol);
        contentText.appendText("和", ContextCompat.getColor(activity, R.color.color_document_dialog_secondary));
        //服务协议
        contentText.appendClickableText(activity.getString(R.string.app_name_server_protocol),
                ContextCompat.getColor(activity, R.color.color_protocol_link), this::showServerProtocol);
        contentText.appendText("，帮助你了解我们为您提供的服务，及收集、处理个人信息的方式", ContextCompat.getColor(activity, R.color.color_document_dialog_secondary));

        // 退出按钮
        dialogView.findViewById(R.id.exit).setOnClickListener(this::onExitClick);
        // 同意按钮
        dialogView.findViewById(R.id.agree).setOnClickListener(this::onAgreeClick);
        // 设置对话框宽高(使用dimens中的值)
        Window dialogWindow = protocolDialog.getWindow();
        // getWindow can return null; in that case the size and background are left as the theme
        // sets them.
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dialog_height);
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setBackgroundDrawableResource(R.color.bg_round_16px_white);
        }
        // Neither back nor a touch outside closes the dialog, so the user has to pick exit or
        // agree.
        protocolDialog.setCancelable(false);
        protocolDialog.setCanceledOnTouchOutside(false);
        protocolDialog.show();
    }

    // 隐私协议打开
    private void showPrivacyProtocol() {
        // When helper reports a repeat for this key the tap is ignored; the privacy and service
        // links use different keys.
        if (helper.isRepeatClick("TYPE_PRIVACY_PROTOCOL")) {
            return;
        }
        WebViewForHtmlActivity.start(activity, (byte) 3);
    }

    // 服务条款打开
    private void showServerProtocol() {
        if (helper.isRepeatClick("TYPE_SERVER_PROTOCOL")) {
            return;
        }
        WebViewForHtmlActivity.start(activity, (byte) 2);
    }

    // 退出APP
    private void onExitClick(View v) {
        if (helper.isRepeatClick("clickClose")) {
            return;
        }
        AppHelper.getInstance().exitApp(activity);
    }
    // 同意协议点击，关闭弹窗
    private void onAgreeClick(View v) {
        if (helper.isRepeatClick("clickClose")) {
            return;
        }
        ArrayList<String> permissions = new ArrayList<>();
        if (!AppHelper.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!AppHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // The steps below run as soon as the request call returns; nothing here waits for the
        // user's answer.
        if (permissions.size() > 0) {
            requestPermissions(permissions.toArray(new String[0]));
        }
        // 标记已同意协议
        ObjectCache.putCachedObject(activity, "hadAgreeProtocol", true);
        protocolDialog.dismiss();
        // 初始化相关组件
        initCrashAndDeviceId();
        navigateToNextPage();
    }
}
