/*
 * Shows the resource-publishing rules in a popup. The constructor inflates the layout, binds its
 * views, attaches a list adapter and requests the rules from the server straight away. A
 * successful response fills the list and reveals the confirm button. It also stores true under
 * publishResourceRuleChecked and posts the publish_resource_accept_rule event. When the request
 * ends without success, the loading view gives way to an error panel whose refresh button reruns
 * the same request. The close icon and the confirm button both dismiss the popup.
 */
package com.belvelix.cgxueba.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.CommonActions;
import app.util.ObjectCache;
import app.bus.AppDataManager;
import app.popup.BasePopup;
import app.publish.ui.PublishRuleAdapter;

import apiconfig.RemoteApi;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.LoadingImageView;

import callback.ResponseCallback;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.PublishingResourcesRule;

import json.JsonUtils;

import java.util.List;

/**
 * 展示发布资源的规则
 */
public class PublishResourceRulePopup extends BasePopup {

    @BindView(R.id.mLoadingView)
    LoadingImageView mLoadingView;
    @BindView(R.id.mRcv)
    RecyclerView mRcv;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.mRlNetError)
    RelativeLayout mRlNetError;
    private PublishRuleAdapter adapter;

    public PublishResourceRulePopup(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View popup = View.inflate(context, R.layout.popup_publish_resource_rule, null);
        setContentView(popup);
        // Binding must come before mRcv and mTvSure are used below, because the annotated fields
        // stay null until then.
        ButterKnife.bind(this,popup);
        overlay = popup.findViewById(R.id.overlay);
        container = popup.findViewById(R.id.container);
        mRcv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is attached before loadRules starts, so a response always has a list to
        // fill.
        adapter = new PublishRuleAdapter(context);
        mRcv.setAdapter(adapter);
        addBottomMargin(mTvSure);
        // The request starts as soon as the popup is constructed, not when it is shown.
        loadRules();
    }

     @OnClick(R.id.tv_error_refresh)
    public void clickRefresh() {
        // Swaps the error panel back for the spinner before retrying; onFinish hides the spinner
        // again whatever the outcome.
        mRlNetError.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        loadRules();
    }
    private void loadRules() {
        RemoteApi.getInstance().getResourcePublishRule(new ResponseCallback() {

            @Override
            public void onSuccess(Response response) {
                // Data is applied only when handleResponseCode accepts the response; otherwise the
                // list stays empty and mTvSure is not made visible here.
                if (CommonActions.handleResponseCode(context, response)) {
                    List<PublishingResourcesRule> ruleList = JsonUtils.parseList(response.getData(), new TypeToken<List<PublishingResourcesRule>>() {
                    });
                    adapter.setData(ruleList);
                    mTvSure.setVisibility(View.VISIBLE);
                    // The cached flag and the event are both set as soon as the rules load, before
                    // the user taps the confirm button.
                    ObjectCache.putCachedObject(context,"publishResourceRuleChecked",Boolean.TRUE);
                    AppDataManager.getInstance().postEvent("publish_resource_accept_rule",Boolean.TRUE);
                }
            }

            @Override
            public void onFinish() {
                mLoadingView.setVisibility(View.GONE);
                // When success is false, the error panel with its refresh button replaces the list
                // area so the user can retry.
                if(!success){
                    mRlNetError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String reason) {
                CommonActions.showNetworkError(context, reason);
            }
        }, null);
    }

    /**
     * The close icon and the confirm button dismiss the popup the same way; confirming records
     * nothing extra here.
     */
    @OnClick({R.id.close,R.id.tv_sure})
    public void clickClose() {
        dismissWithAnimation();
    }
}
