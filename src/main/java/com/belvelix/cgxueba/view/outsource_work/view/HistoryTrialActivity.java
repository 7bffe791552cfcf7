/*
 * Shows a contract's trial-submission history as one tab per stage. The contract id and an
 * optional user name come from the start() intent. loadData sets the title and calls
 * loadTrialHistory, which requests the stage traces for the current session user and that
 * contract. On success each stage becomes a HistoryTrialFragment in a ViewPager linked to the
 * sliding tab layout. On failure a network-error panel appears, and its refresh button repeats the
 * request.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import apiconfig.RemoteApi;

import app.base.CoreFragment;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;
import com.belvelix.cgxueba.R;

import app.common.CommonActions;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetContributeTraceOfEachStageReq;
import net.evmedor.retrofit.bean.res.ContributeTraceOfEachStage;

import adapter.TabPagerAdapter2;

import scroller.FixedSpeedScroller;

import app.session.UserSession;

import app.util.ListUtils;

/**
 * Description: 查看试稿
 */
public class HistoryTrialActivity extends BaseFragmentActivity {
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tab_layout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    /**
     * Read from the intent in loadData; it is 0 when the extra is missing.
     */
    private int projectContractId;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_trial;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        // The extra keys must match the ones written in start().
        projectContractId = getIntent().getIntExtra("projectContractId", 0);
        String userName = getIntent().getStringExtra("userName");
        // Without a user name a generic title is used; otherwise the name fills the format string.
        if(TextUtils.isEmpty(userName)){
            mTvTitle.setText(getString(R.string.out_source_format_history_trial_3));
        } else {
            mTvTitle.setText(getString(R.string.out_source_format_history_trial_2,userName));
        }
        loadTrialHistory();
    }


    /**
     * Each call builds a new request from the session's check code and user id, so the refresh
     * button runs the same query again.
     */
    private void loadTrialHistory(){
        GetContributeTraceOfEachStageReq req = new GetContributeTraceOfEachStageReq(UserSession.getInstance().getCheckCode());

        req.setUserId(UserSession.getInstance().getUserId());
        req.setProjectContractId(projectContractId);
        RemoteApi.getInstance().getContributeTraceOfEachStage(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response r) {
                // Only responses that handleResponseCode accepts are parsed; otherwise nothing on
                // screen changes.
                if(CommonActions.handleResponseCode(activity, r)){
                    List<ContributeTraceOfEachStage> traces = JsonUtils.fromJson(r.getData(), new TypeToken<List<ContributeTraceOfEachStage>>() {});
                    // An empty or missing stage list leaves the pager without an adapter and does
                    // not show the error panel.
                    if(ListUtils.isNotEmpty(traces)){
                        String[] titles = new String[traces.size()];
                        List<Fragment> fragments = new ArrayList<>();
                        for (int i = 0; i < traces.size(); i++) {
                            titles[i] = traces.get(i).getName();
                            CoreFragment fragment = HistoryTrialFragment.newInstance(traces.get(i));
                            fragments.add(fragment);
                            // Every page except the first is marked hidden, and each fragment is
                            // also stored in the activity's fragments map under its tab index.
                            if(i != 0){
                                fragment.setHidden(true);
                            }
                            HistoryTrialActivity.this.fragments.put(i, fragment);
                        }
                        mVp.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), fragments, titles));
                        FixedSpeedScroller.attach(activity, mVp);
                        // The tab layout is styled before setViewPager so the tabs it creates pick
                        // up the bold, size and padding settings.
                        mTabLayout.setTextBold(1);
                        mTabLayout.setUnSelectTextSize(13f);
                        mTabLayout.setTabPadding(10);
                        mTabLayout.setViewPager(mVp);
                    }

                }
            }

            @Override
            public void onFailure(String msgCode) {
                CommonActions.showNetworkError(activity, msgCode);
                mRlNetError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStart() {
                // The error panel is hidden at the start of each request, so a retry clears an
                // earlier failure.
                mRlNetError.setVisibility(View.GONE);
            }
        }, bindToLifecycle());
    }

    @OnClick(R.id.tv_back)
    public void clickBack(){
        // Repeat taps are filtered by key here, in addition to the debouncing listener set in the
        // view binding.
        if (actionThrottle.isRepeatClick("clickBack")) {
            return;
        }

        finish();
    }

    @OnClick(R.id.net_error_refresh)
    public void clickNetErrorRefresh(){
        if (actionThrottle.isRepeatClick("clickNetErrorRefresh")) {
            return;
        }

        loadTrialHistory();
    }
    /**
     * Writes the two extras that loadData reads back.
     */
    public static void start(Context context, int projectContractId, String userName) {
        Intent intent = new Intent(context, HistoryTrialActivity.class);
        intent.putExtra("projectContractId", projectContractId);
        intent.putExtra("userName", userName);
        startActivityWithAnim(context, intent);
    }
}
