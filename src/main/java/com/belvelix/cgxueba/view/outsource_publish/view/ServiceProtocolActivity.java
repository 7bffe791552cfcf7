/*
 * Shows a service agreement in a WebView and, unless opened through startJustShow, lets the user
 * agree to it and submit a project. bindEvents reads the intent extras, hides the bottom bar in
 * show-only mode, sets up the WebView and calls loadProtocol, which fetches the HTML and, only on
 * success, makes the agreement checkbox usable. Checking that box, wired in initData, enables the
 * publish button, whose click calls submitProject to send projectTraceId. An accepted reply opens
 * MelbeLorActivity, posts a bus event and closes this screen, while a failed protocol load shows
 * an error panel whose refresh button retries loadProtocol.
 */
package com.belvelix.cgxueba.view.outsource_publish.view;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import app.common.CommonActions;
import app.session.UserSession;
import apiconfig.RemoteApi;
import event.CommunityEvents;
import callback.ResponseCallback;
import json.JsonUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource.view.MelbeLorActivity;
import com.belvelix.cgxueba.view.webview.WebViewUtils;

import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.EditProject;

public class ServiceProtocolActivity extends BaseActivity {

    @BindView(R.id.rl_bottom_function)
    RelativeLayout mRlBottomFunction;
    @BindView(R.id.cb_check)
    CheckBox mCbCheck;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.wv_content)
    WebView mContentWv;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;

    /**
     * Identifies the project sent on agreement; it stays 0 when the screen was opened with
     * startJustShow, which passes no traceId.
     */
    private int projectTraceId;

    /**
     * Opens the agreement read-only: the justShow flag makes bindEvents hide the bottom bar.
     */
    public static void startJustShow(Context context) {
        Intent intent = new Intent(context, ServiceProtocolActivity.class);
        intent.putExtra("justShow", true);
        BaseActivity.startActivitySafely(context, intent);
    }

    public static void startWithTraceId(Context context, int traceId) {
        Intent intent = new Intent(context, ServiceProtocolActivity.class);
        intent.putExtra("projectTraceId", traceId);
        BaseActivity.startActivitySafely(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_protocol;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void bindEvents() {
        boolean bln = getIntent().getBooleanExtra("justShow", false);
        if (bln) {
            mRlBottomFunction.setVisibility(View.GONE);
        }
        projectTraceId = getIntent().getIntExtra("projectTraceId", 0);
        // The WebView is configured before loadProtocol so its settings are in place for the first
        // page it loads.
        WebViewUtils.setupWebSettings(activity, mContentWv);
        loadProtocol();
    }

    @Override
    protected void initData() {
        // Each toggle of the checkbox goes to onAgreeCheckedChanged, which enables or disables
        // publishing.
        mCbCheck.setOnCheckedChangeListener((buttonView, isChecked) ->
                onAgreeCheckedChanged(buttonView, isChecked)
        );
    }

    private void submitProject() {
        RemoteApi.getInstance().agreeToJoinProject(UserSession.getInstance().getCheckCode(), UserSession.getInstance().getUserId(), projectTraceId, new ResponseCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(Response response) {
                // Only a response that handleResponseCode accepts goes on; otherwise the screen
                // stays open and no event is posted.
                if (CommonActions.handleResponseCode(activity, response)) {
                    EditProject editProject = JsonUtils.fromJson(response.getData(), EditProject.class);
                    // Opens the next step with the parsed project, notifies subscribers of the
                    // out_source_publish_success tag, then finishes so this screen leaves the back
                    // stack.
                    MelbeLorActivity.start(activity, projectTraceId, editProject);
                    RxBus.get().post("out_source_publish_success", CommunityEvents.OUT_SOURCE_PUBLISH);
                    finish();
                }

            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(activity, msg);
            }
        }, bindToLifecycle());
    }

    /**
     * 加载外包协议
     */
    private void loadProtocol() {
        RemoteApi.getInstance().getAllowProtocol(UserSession.getInstance().getUserId(), new ResponseCallback() {
            @Override
            public void onStart() {
                // Hides the error panel left by an earlier failed attempt, so a retry starts
                // without it.
                mRlNetError.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(activity, response)) {
                    String htmlString = WebViewUtils.wrapHtml(response.getData());
                    // The HTML is passed Base64-encoded with the base64 encoding argument so
                    // characters such as '#' or '%' in the markup are not read as URL syntax by
                    // loadData; getBytes uses the platform default charset, which has to agree
                    // with the declared UTF-8.
                    String content = Base64.encodeToString(htmlString.getBytes(), Base64.NO_PADDING);
                    mContentWv.loadData(content, "text/html; charset=UTF-8", "base64");
                    // These are the only calls in this class that make the checkbox usable, so
                    // agreement is possible only after the text has loaded.
                    mCbCheck.setEnabled(true);
                    mCbCheck.setClickable(true);
                    mCbCheck.setFocusable(true);
                }
            }

            @Override
            public void onFailure(String msg) {
                CommonActions.showNetworkError(activity, msg);
            }

            @Override
            public void onFinish() {
                // Runs after the outcome callback; when success is false, the error panel hidden
                // in onStart is shown again.
                if (!success) {
                    mRlNetError.setVisibility(View.VISIBLE);
                }
            }
        }, bindToLifecycle());
    }

    /**
     * 选择状态改变
     *
     * @param buttonView 被选择的Checkbox
     * @param isChecked  是否被选择
     */
    private void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked gives the blue, enabled publish button and unchecked the grey, disabled one, so
        // clickPublish and submitProject are reachable only while the box is ticked.
        if (isChecked) {
            mTvPublish.setBackgroundResource(R.drawable.btn_shape_blue_3e6dde_r20);
            mTvPublish.setEnabled(true);
        } else {
            mTvPublish.setBackgroundResource(R.drawable.btn_shape_white_cccccc_r20);
            mTvPublish.setEnabled(false);
        }
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        if (helper.isFastClick("clickBack")) {
            return;
        }
        finish();
    }

    @OnClick(R.id.tv_publish)
    public void clickPublish() {
        if (helper.isFastClick("clickNextStep")) {
            return;
        }
        submitProject();
    }

    @OnClick(R.id.tv_pre)
    public void clickPreStep() {
        if (helper.isFastClick("clickPreStep")) {
            return;
        }
        finish();
    }

    @OnClick(R.id.tv_net_error_refresh)
    public void clickNetErrorRefresh() {
        if (helper.isFastClick("clickNetErrorRefresh")) {
            return;
        }
        loadProtocol();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the rest of the activity's destruction runs.
        WebViewUtils.destroyWebView(mContentWv);
        super.onDestroy();
    }
}
