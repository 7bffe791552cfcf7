/*
 * Shows one list of the user's companies in a RecyclerView, chosen by the "from" argument that
 * newInstance stores. bindViews reads that argument and builds the list. initViews then sets the
 * title and, for source 0 only, fetches collected companies for the current user. The response
 * fills the adapter or shows the no-result or network-error panel. While alive, the fragment
 * listens on a bus tag for un-collect events and drops the matching row, and its back button hands
 * control to the RetryListener given by setCallback.
 */
package com.belvelix.cgxueba.view.personal.my_recruitment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.company.view.CompanyPageActivity;

import app.util.ListUtils;

import app.company.RetryListener;
import app.company.CompanyAdapter;

import app.base.CoreFragment;

import java.util.ArrayList;
import java.util.List;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.common.CommonActions;

import app.bus.AppDataManager;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CompanyItem;

import apiconfig.RemoteApi;
import app.session.UserSession;

import callback.ResponseCallback;

import event.FocusChangeEvent;

import json.JsonUtils;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

public class PersonalCompanyFragment extends CoreFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rcv_collected)
    RecyclerView mRcvCollected;
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;

    private CompanyAdapter adapter;
    /**
     * Source type from the "from" argument, 0, 1 or 2 when built by MyRecruitmentActivity for tab
     * codes 10–12.
     */
    private int sourceType;
    /**
     * Set by setCallback; while it is null the back button does nothing.
     */
    private RetryListener callback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_post;
    }

    @Override
    protected void initData() {
        // Registers this fragment's @Subscribe method with the bus; onDestroy undoes this.
        AppDataManager.getInstance().register(this);
    }


    private void loadCompanies() {


        // The request carries the current user's id, and the callback's onStart and onFinish
        // bracket it with the loading view.
        RemoteApi.getInstance().getCollectedCompany(UserSession.getInstance().getUserId(), new ResponseCallback() {
            @Override
            public void onSuccess(Response data) {
                // A rejected response code shows the network-error panel instead of parsing any
                // data.
                if (CommonActions.handleResponseCode(hostActivity, data)) {
                    mRlNetError.setVisibility(View.GONE);
                    // Gson needs the TypeToken to keep the ArrayList<CompanyItem> element type.
                    List<CompanyItem> companies = JsonUtils.fromJson(data.getData(), new TypeToken<ArrayList<CompanyItem>>() {
                    });

                    if (ListUtils.isEmpty(companies)) {
                        //显示无结果view
                        mRlNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mRlNoResult.setVisibility(View.GONE);
                        adapter.setData(companies);
                    }
                } else {
                    mRlNetError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                // Shows the error text and reveals the error panel, whose refresh button leads to
                // clickRefresh.
                CommonActions.showNetworkError(hostActivity, error);

                mRlNetError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onStart() {
                showLoading();
            }
        }, bindToLifecycle());
    }

    @Subscribe(tags = {
            @Tag("personal_change_company_collect")
    }, thread = EventThread.MAIN_THREAD)
    public void changeFocus(FocusChangeEvent event) {
        // Only un-collect events act; the event id is compared with each company's id.
        if (!event.isFollow()) {
            for (CompanyItem company : adapter.getItems()) {
                if (company.getCompanyId() == event.getId()) {
                    // The return right after the removal ends the for-each before it reads the
                    // changed list again, and only the first match is removed.
                    adapter.getItems().remove(company);
                    adapter.notifyDataSetChanged();
                    if (adapter.getItemCount() == 0) {
                        //显示无结果view
                        mRlNoResult.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }

        }
    }

    @OnClick(R.id.ll_reback)
    public void clickReback(View view) {
        if (callback != null) {
            callback.onRetry();
        }
    }

    @OnClick(R.id.btn_refresh)
    public void clickRefresh(View view) {
        // Hides the error panel and repeats the fetch; the loading view comes from the callback.
        mRlNetError.setVisibility(View.GONE);
        loadCompanies();
    }

    @Override
    public void onDestroy() {

        // Any exception from unregister is swallowed so that super.onDestroy still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ex) {

        }
        super.onDestroy();
    }

    @Override
    protected void bindViews(View view) {
        // Arguments come from newInstance, and Bundle.getInt yields 0 if "from" is absent.
        // updateTitle reads sourceType, so this must run before initViews.
        sourceType = getArguments().getInt("from");
        mRcvCollected.setBackgroundResource(R.color.white_color);
        mRcvCollected.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeight(2)
                .setColorRes(R.color.white_bg)
                .build());
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        mRcvCollected.setLayoutManager(layoutManager);
        adapter = new CompanyAdapter(hostActivity);
        mRcvCollected.setAdapter(adapter);

        // A row tap opens the company page for that row's company id.
        adapter.setOnItemClickListener((view1, position) -> openCompanyDetail(view1, position));
    }

    private void openCompanyDetail(View view, int position) {
        CompanyPageActivity.start(hostActivity, adapter.getItem(position).getCompanyId());
    }

    @Override
    protected void initViews() {
        updateTitle();
    }

    private void updateTitle() {
        // Only source 0 sets the no-result text and fetches data; sources 1 and 2 set the title
        // alone, so their list stays empty.
        switch (sourceType) {
            case 0:
                mTvTitle.setText(R.string.collected_company);
                mTvNoResult.setText(R.string.no_fund_company_by_others);
                loadCompanies();
                break;
            case 1:
                mTvTitle.setText(R.string.not_rate);
                break;
            case 2:
                mTvTitle.setText(R.string.cant_see_company);
                break;
        }
    }

    public static PersonalCompanyFragment newInstance(int from) {
        PersonalCompanyFragment fragment = new PersonalCompanyFragment();
        Bundle arg = new Bundle();
        arg.putInt("from", from);
        fragment.setArguments(arg);

        return fragment;
    }

    /**
     * Called by MyRecruitmentActivity.createFragment with the activity itself.
     */
    public void setCallback(RetryListener callback) {
        this.callback = callback;
    }
}
