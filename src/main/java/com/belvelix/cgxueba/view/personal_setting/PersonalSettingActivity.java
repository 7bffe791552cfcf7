/*
 * Runs the personal settings screen for a logged-in user: it shows the nickname, the installed
 * version and a new-version marker, persists a personality switch in SharedPreferences, and routes
 * each row's click to another screen, a web page, a dialog or an update check. Most click handlers
 * first ask helper.isRapidClick and return on a repeat. The activity registers with AppDataManager
 * in initComponents and unregisters in onDestroy, and while registered receives name-change and
 * new-version events on the main thread. checkAppUpdate fetches update info, compares its version
 * number with the installed code and hands a newer APK to ApkDownloader.
 */
package com.belvelix.cgxueba.view.personal_setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import apiconfig.ApiClient;
import apiconfig.RemoteApi;

import app.bus.AppDataManager;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ResponseCallback;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.personal_info.view.PersonalInfoActivity;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.view.webview.WebViewForHtmlActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;
import com.belvelix.cgxueba.widget.SwitchButton;

import app.common.CommonActions;
import app.common.UrlConfig;

import app.dialog2.UnregisterPopup;

import download.ApkDownloader;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.util2.Dialogs;
import app.util2.UrlRouter;

import json.JsonUtils;

import net.evmedor.androidbaseconfig.util.thread.ComparableTask;
import net.evmedor.androidbaseconfig.util.thread.ThreadManager;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.UpdateVersion;
import net.evmedor.retrofit.bean.res.Version;

import app.rx.subscriber.DisposableResourceSubscriber;

import app.session.UserSession;

import app.util.ApkInstallUtils;
import app.util.DeviceUtil;

/**
 * 个人设置界面
 */

public class PersonalSettingActivity extends BaseActivity {

    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.toolbar_tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_new_version_count)
    TextView mTvNewVersionCount;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_company_url)
    CustomRichTextView mTvCompanyUrl;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.personal_setting_root)
    ViewGroup mPersonalSettingRoot;
    @BindView(R.id.personality_switch)
    SwitchButton personalitySwitch;
    /**
     * Created on the first unregister click and reused for every later one.
     */
    private UnregisterPopup unregisterDialog;
    /**
     * Handle for the latest update check; checkAppUpdate disposes an unfinished one before
     * starting another, so a repeated tap replaces the earlier request.
     */
    private DisposableResourceSubscriber versionCheckDisposable;

    public static void start(Context context) {
        // When UrlRouter.requireLogin returns true the screen is not started at all.
        if (UrlRouter.requireLogin(context)) {
            return;
        }
        BaseActivity.startActivity(context, PersonalSettingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return 2131558500;
    }

    @Override
    protected void initComponents() {
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void bindEvents() {
        // The lines below dereference the session user several times, so a missing user closes the
        // screen before any view is filled.
        if (UserSession.getInstance().getUser() == null) {
            this.finish();
            return;
        }
        mRlToolbar.setBackgroundResource(2131100097);
        mTvTitle.setText(2131821650);
        mTvNickName.setText(UserSession.getInstance().getUser().getNickname());

        // openCompanyWebsite uses the same rapid-click key and the same address as both
        // clickCompanyUrl overloads.
        mTvCompanyUrl.appendClickableText("www.company.example",
                                  ContextCompat.getColor(activity, 2131099695),
                                  () -> openCompanyWebsite());

        // getString formats the installed version name into the string with that id as its single
        // argument.
        mTvVersion.setText(getString(2131820643, ApkInstallUtils.getVersionName(activity)));

        // UrlConfig.hasNewVersion is a static flag that checkAppUpdate sets on finding a newer
        // code, so the marker still shows when this screen is opened again.
        if (UrlConfig.hasNewVersion) {
            mTvNewVersionCount.setVisibility(View.VISIBLE);
        } else {
            mTvNewVersionCount.setVisibility(View.GONE);
        }
        // The preferences file is named after the package, and the key defaults to true, so the
        // switch starts on until the user turns it off.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);
        boolean isSorSwitch = sharedPreferences.getBoolean("personalitySwitch", true);
        personalitySwitch.setChecked(isSorSwitch);
    }

    @Override
    protected void initData() {

        // Click and check change are handled apart: onSwitchClick only shows a timed loading
        // dialog, and onSwitchChanged alone writes the new value to preferences.
        personalitySwitch.setOnClickListener(view -> onSwitchClick(view));
        personalitySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));
    }

    @OnClick(R.id.ll_account_setting)
    public void clickAccountSetting(View view) {
        // helper rejects a repeat of the same key that comes too soon. Here the key is the
        // view id, elsewhere a fixed string.
        if (helper.isRapidClick(view.getId())) {
            return;
        }
        PersonalInfoActivity.start(activity);
    }

    //意见反馈
    @OnClick(R.id.ll_advice)
    public void clickAdvice() {
        if (helper.isRapidClick("clickAdvice")) {
            return;
        }
        AdviceActivity.launch(activity);
    }

    // 黑名单
    @OnClick(R.id.ll_black_list)
    public void clickBlackList() {
        if (helper.isRapidClick("clickBlackList")) {
            return;
        }
        BlackListActivity.launch(activity);
    }

    @OnClick(R.id.tv_company_url)
    public void clickCompanyUrl(View view) {
        if (helper.isRapidClick("click company url")) return;
        // The page is ApiClient.baseUrl followed by the literal "pc" with no separator added, so
        // the base must end with one for "pc" to be its own path segment.
        WebViewActivity.startByUrl(activity, ApiClient.baseUrl + "pc");
    }

    private void openCompanyWebsite() {
        if (helper.isRapidClick("click company url")) return;
        WebViewActivity.startByUrl(activity, ApiClient.baseUrl + "pc");
    }

    // 介绍新功能
    @OnClick(R.id.ll_function_introduction)
    public void clickFunctionIntroduction() {
        if (helper.isRapidClick("clickFunctionIntroduction")) {
            return;
        }
        FunctionIntroductionActivity.start(activity);
    }

    // 退出登录
    @OnClick(R.id.btn_logout)
    public void clickLogout(View view) {
        if (helper.isRapidClick(view.getId())) {
            return;
        }
        // Nothing is logged out here; the lambda given to the dialog calls logout with the view it
        // receives, so logout happens only if the dialog invokes it.
        Dialogs.createTitledMessageDialog(activity, getString(2131821272), getString(2131821552), v -> {
            this.logout(v);
        })
               .show();
    }

    @OnClick(R.id.ll_privacy_protocol)
    public void clickPrivacyProtocol() {
        if (helper.isRapidClick("clickPrivacyProtocol")) {
            return;
        }
        WebViewForHtmlActivity.start(activity, (byte) 3);
    }

    @OnClick(R.id.ll_service_protocol)
    public void clickServiceProtocol() {
        if (helper.isRapidClick("clickServiceProtocol")) {
            return;
        }
        WebViewForHtmlActivity.start(activity, (byte) 2);
    }

    // 注销帐号
    @OnClick(R.id.btn_unregister)
    public void clickUnregister(View view) {
        if (helper.isRapidClick(view.getId())) {
            return;
        }
        if (unregisterDialog == null) {
            unregisterDialog = new UnregisterPopup(activity);
        }
        unregisterDialog.showAtBottom(mPersonalSettingRoot);
    }

    // 新版本检查
    @OnClick(R.id.ll_version_update)
    public void clickVersionUpdate() {
        if (helper.isRapidClick("clickVersionUpdate")) {
            return;
        }
        checkAppUpdate();
    }

    @OnClick({
            R.id.toolbar_iv_back
    })
    public void clickReback(View view) {
        this.finish();
    }

    @OnClick(R.id.keep_alive)
    public void keepAlive(View view) {
        // The entry is hidden right after the request is made, without waiting for the user's
        // answer to it.
        DeviceUtil.requestIgnoreBatteryOptimization(this);
        view.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregistering is wrapped so that any exception it throws does not keep super.onDestroy
        // from running.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Parameterless twin of clickCompanyUrl(View), bound to the same view id with the same
     * rapid-click key and address.
     */
    @OnClick(R.id.tv_company_url)
    public void clickCompanyUrl() {
        if (helper.isRapidClick("click company url")) return;
        WebViewActivity.startByUrl(activity, ApiClient.baseUrl + "pc");
    }

    /**
     * 点击个性化开关, 短暂显示加载框
     */
    private void onSwitchClick(View view) {
        // The task sleeps on whatever thread ThreadManager uses, so showLoading and hideLoading
        // are posted with runOnUiThread, and the finally block hides the dialog after about 1500
        // ms even if the sleep is interrupted.
        ThreadManager.getInstance().execute(new ComparableTask() {
          @Override
          public void run() {
            try {
              runOnUiThread(() -> showLoadingDialog());
              Thread.sleep(1500);
            } catch (InterruptedException e) {
              e.printStackTrace();
            } finally {
              runOnUiThread(() -> hideLoadingDialog());
            }
          }
          private void showLoadingDialog() {
              PersonalSettingActivity.this.showLoading();
          }

          private void hideLoadingDialog() {
              PersonalSettingActivity.this.hideLoading();
          }
        });
    }

    /**
     * 个性化开关状态变更, 保存到SharedPreferences
     */
    private void onSwitchChanged(SwitchButton buttonView, boolean isChecked) {
        // apply writes in the background, using the same package-named file and key that
        // bindEvents reads, so the next visit starts in this state.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);
        sharedPreferences.edit()
                         .putBoolean("personalitySwitch", isChecked)
                         .apply();
    }

    @Subscribe(tags = {
            @Tag("personal_change_name")
    }, thread = EventThread.MAIN_THREAD)
    public void changeName(String name) {

        // Shows the nickname posted under the personal_change_name tag directly, without reloading
        // the session user.
        mTvNickName.setText(name);
    }

    @Subscribe(tags = {
            @Tag("have_new_version")
    }, thread = EventThread.MAIN_THREAD)
    public void haveNewVersion(Object object) {
        // Any payload on have_new_version only shows the marker; unlike checkAppUpdate it does not
        // set UrlConfig.hasNewVersion.
        mTvNewVersionCount.setVisibility(View.VISIBLE);
    }

    private void logout(View view) {
        // The server logout is attempted only with a user and a non-empty check code; its result
        // is ignored, and UrlRouter.logout runs at once in every case without waiting for the
        // request.
        String checkCode = UserSession.getInstance().getCheckCode();
        if (UserSession.getInstance().getUser() != null && !TextUtils.isEmpty(checkCode)) {
            RemoteApi.getInstance().logout(checkCode, UserSession.getInstance().getUserId(), new ResponseCallback() {
              @Override
              public void onSuccess(Response response) {

              }
              @Override
              public void onFailure(String msg) {

              }
            });
        }
        UrlRouter.logout(activity);
    }

    private void checkAppUpdate() {
        // Disposing the earlier subscriber first means a second tap replaces the earlier check
        // instead of running alongside it.
        if (versionCheckDisposable != null && !versionCheckDisposable.isDisposed()) {
            versionCheckDisposable.dispose();
        }
        versionCheckDisposable = RemoteApi.getInstance().getUpdateInfo(new ResponseCallback() {
          @Override
          public void onSuccess(Response response) {
            // handleResponseCode gates the parse; a rejected response with non-empty data shows
            // that data as a toast instead.
            if (CommonActions.handleResponseCode(activity, response)) {
              UpdateVersion updateVersion = JsonUtils.parseObject(response.getData(), UpdateVersion.class);
              // A null parse result ends the callback with no message shown.
              if (updateVersion != null) {
                try {
                  // versionNo must parse as an int, e.g. "105" against an installed code 104
                  // starts a download. A non-numeric value, or any exception in this block, ends
                  // in the catch and shows a check-failed toast.
                  int newVersionCode = Integer.parseInt(updateVersion.getVersionNo());
                  // A newer code sets the static flag and the row marker before the download
                  // starts, so both stay set even if the download fails.
                  if (newVersionCode > ApkInstallUtils.getVersionCode(activity)) {
                    UrlConfig.hasNewVersion = true;
                    mTvNewVersionCount.setVisibility(View.VISIBLE);
                    // The description field is itself JSON; when it parses to a Version, its
                    // versionNo goes into the download title and file name, otherwise fixed names
                    // are used.
                    Version descriptionVersion = JsonUtils.parseObject(updateVersion.getDescription(), Version.class);
                    ApkDownloader downloader = ApkDownloader.getInstance();
                    if (descriptionVersion != null) {
                      downloader.prepare(activity, ApiClient.resolveImageUrl(updateVersion.getUpdateUrl()),
                              String.format("绘学霸(%s)", descriptionVersion.getVersionNo()),
                              String.format("HuiXueBa(%s).apk", descriptionVersion.getVersionNo()));
                    } else {
                      downloader.prepare(activity, ApiClient.resolveImageUrl(updateVersion.getUpdateUrl()),
                              "绘学霸", "HuiXueBa.apk");
                    }
                    downloader.start(activity);
                  } else {
                    // An equal or lower server code, e.g. "104" against an installed 104, reports
                    // the app as already current.
                    showShortToast("当前已是最新版本");
                  }
                } catch (Exception e) {
                  showShortToast("检查更新失败");
                }
              }
            } else if (!TextUtils.isEmpty(response.getData())) {
              showShortToast(response.getData());
            }
          }
          @Override
          public void onFinish() {
            hideLoading();
          }
          @Override
          public void onStart() {
            showLoading();
          }
          @Override
          public void onFailure(String msg) {
            CommonActions.showNetworkError(activity, msg);
          }
        }, bindToLifecycle());
    }

    /**
     * Only forwards to the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
