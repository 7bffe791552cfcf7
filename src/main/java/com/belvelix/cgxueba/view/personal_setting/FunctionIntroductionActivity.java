/*
 * Shows a list of app versions and opens a web page for the one tapped. bindEvents sets the title
 * and builds versionAdapter with a vertical LinearLayoutManager and a divider, and initData starts
 * requestVersionList, whose success callback writes the parsed list into that adapter. A row click
 * looks up the AppVersion at its position and passes its version id to WebViewForHtmlActivity.
 * Because both the callback and the click handler use versionAdapter, it must be created before a
 * response or a click can arrive.
 */
package com.belvelix.cgxueba.view.personal_setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apiconfig.RemoteApi;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.webview.WebViewForHtmlActivity;

import app.common.CommonActions;

import java.util.List;

import json.JsonUtils;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.AppVersion;

/**
 * 新功能介绍Activity
 */

public class FunctionIntroductionActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_title)
    TextView mTvTitle;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    /**
     * Created in bindEvents; both the request callback and onVersionClick dereference it, so it
     * must not be used before then.
     */
    AppVersionAdapter versionAdapter;

    /**
     * Starts the screen through BaseActivity.startActivity with no extras and, unlike
     * PersonalSettingActivity.start, with no login check.
     */
    public static void start(Context context) {
        BaseActivity.startActivity(context, FunctionIntroductionActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return 2131558470;
    }



    /**
     * Loads the version list into the adapter. Loading shows from onStart until onFinish, failures
     * go to showNetworkError, and the request is tied to bindToLifecycle().
     */
    private void requestVersionList() {
        RemoteApi.getInstance().getAppVersionHistory(new ResponseCallback() {
          @Override
          public void onSuccess(Response response) {
            // Only when handleResponseCode accepts the response is its data parsed as a JSON array
            // of AppVersion and handed to the adapter's setData.
            if (CommonActions.handleResponseCode(activity, response)) {
              List<AppVersion> mAppVersionList = JsonUtils.parseList(response.getData(), new TypeToken<List<AppVersion>>() {});
              versionAdapter.setData(mAppVersionList);
            } else if (CommonActions.isMessageCode(response.getResultCode())
                && !TextUtils.isEmpty(response.getData())) {
              // Otherwise a message code with non-empty data shows that data as a toast.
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

    @Override
    protected void initComponents() {
        // 占位
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(2131821032);
        versionAdapter = new AppVersionAdapter(this);
        mRcv.setAdapter(versionAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcv.setLayoutManager(linearLayoutManager);
        mRcv.addItemDecoration(new DividerDecoration.Builder(this).setColorRes(2131099785)
                                                                  .build());
        versionAdapter.setOnItemClickListener((view, position) -> onVersionClick(view, position));
    }

    @Override
    protected void initData() {
        // request function introduction list
        requestVersionList();
    }

    /**
     * position indexes the adapter's current data, so getItem returns a row from whatever list the
     * last successful request set.
     */
    private void onVersionClick(View view, int position) {
        // 打开Html,需要版本id
        WebViewForHtmlActivity.startWithId(activity, (byte) 7,
                                           versionAdapter.getItem(position)
                                                         .getVersionId());
    }

    @OnClick(R.id.toolbar_iv_back)
    public void clickGoBack(View view) {
        this.finish();
    }
}
