/*
 * Shows one list of the user's posts in a RecyclerView, picked by the "from" argument from
 * newInstance. bindViews reads the argument and builds the list, and initViews then sets the
 * title. Source types 1 and 2 also fetch data, from the delivered-jobs and collected-jobs
 * endpoints, and the response fills the adapter or shows the no-result or network-error panel.
 * While alive, the fragment listens on a bus tag for un-collect events and drops the matching job,
 * and its back button hands off to the RetryListener from setCallback.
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
import com.belvelix.cgxueba.view.company.view.PostDetailActivity;

import app.util.ListUtils;

import event.FocusChangeEvent;

import app.company.RetryListener;

import app.base.CoreFragment;

import java.util.ArrayList;
import java.util.List;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.common.CommonActions;

import app.bus.AppDataManager;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.JobItem;

import apiconfig.RemoteApi;
import app.session.UserSession;

import callback.ResponseCallback;

import json.JsonUtils;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

/**
 * Post list for one source type, read from the "from" argument. Going by the titles, 0 and 2
 * are collected, 1 sent and 3 recommended.
 */
public class PersonalPostFragment extends CoreFragment {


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

    /**
     * Holds the JobItem rows; created in initRecycler during bindViews.
     */
    private JobItemAdapter adapter;
    /**
     * Source type 0–3, as passed by MyRecruitmentActivity for tab codes 20–23.
     */
    private int sourceType;

    /**
     * Set by setCallback; inside loadJobs, a local variable with the same name shadows it.
     */
    private RetryListener callback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_post;
    }

    @Override
    protected void initData() {
        // Registers changeFocus with the bus; onDestroy unregisters it.
        AppDataManager.getInstance().register(this);
    }

    private void loadJobs() {
        // One callback serves both endpoints and switches the loading view, the error panel and
        // the no-result panel the same way for either list.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response data) {
                if (CommonActions.handleResponseCode(hostActivity, data)) {
                    mRlNetError.setVisibility(View.GONE);
                    // The TypeToken keeps the ArrayList<JobItem> element type for Gson.
                    List<JobItem> jobs = JsonUtils.fromJson(data.getData(), new TypeToken<ArrayList<JobItem>>() {
                    });

                    if (ListUtils.isEmpty(jobs)) {
                        //显示无结果view
                        mRlNoResult.setVisibility(View.VISIBLE);
                    } else {
                        mRlNoResult.setVisibility(View.GONE);
                        adapter.setData(jobs);
                    }
                } else {
                    // A rejected response code shows the network-error panel without touching the
                    // list.
                    mRlNetError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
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
        };

        // Type 1 calls getDeliveredJob and type 2 calls getCollectedJobs. Types 0 and 3 match no
        // case, so no request is made and onStart never shows the loading view.
        switch (sourceType) {

            case 1:
                RemoteApi.getInstance().getDeliveredJob(UserSession.getInstance().getUserId(), callback, bindToLifecycle());
                break;
            case 2:
                RemoteApi.getInstance().getCollectedJobs(UserSession.getInstance().getUserId(), callback, bindToLifecycle());
                break;
        }


    }

    private void initRecycler() {
        mRcvCollected.setBackgroundResource(R.color.white_color);
        mRcvCollected.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeight(2)
                .setColorRes(R.color.white_bg)
                .build());
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        mRcvCollected.setLayoutManager(layoutManager);
        adapter = new JobItemAdapter(hostActivity);
        mRcvCollected.setAdapter(adapter);

        // A row tap opens the post detail for that row's job id.
        adapter.setOnItemClickListener((view, position) -> openJobDetail(view, position));
    }

    private void openJobDetail(View view, int position) {
        PostDetailActivity.launch(hostActivity, adapter.getItem(position).getJobId());
    }

    @Override
    protected void initViews() {
        updateTitle();
    }

    private void updateTitle() {
        // Only types 1 and 2 set the no-result text and load data; types 0 and 3 set a title only.
        switch (sourceType) {
            case 0:
                mTvTitle.setText(R.string.recruitment_collected);
                break;
            case 1:
                mTvTitle.setText(R.string.rocruitment_sended);
                mTvNoResult.setText(R.string.no_invite_post_by_others);
                loadJobs();
                break;
            case 2:
                mTvTitle.setText(R.string.recruitment_collected);
                mTvNoResult.setText(R.string.no_collected_post_by_others);
                loadJobs();
                break;
            case 3:
                mTvTitle.setText(R.string.recruitment_recommend);
                break;
        }
    }

    public static PersonalPostFragment newInstance(int from) {
        PersonalPostFragment fragment = new PersonalPostFragment();
        Bundle arg = new Bundle();
        arg.putInt("from", from);
        fragment.setArguments(arg);

        return fragment;
    }

    @Subscribe(tags = {
            @Tag("personal_change_post_collect")
    }, thread = EventThread.MAIN_THREAD)
    public void changeFocus(FocusChangeEvent event) {
        // Only un-collect events act; the event id is compared with each job's id.
        if (!event.isFollow()) {
            for (JobItem company : adapter.getItems()) {
                if (company.getJobId() == event.getId()) {
                    // Returning right after the removal stops the for-each before it reads the
                    // changed list again, so only the first match is removed.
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
    public void clickReback() {
        // Null until setCallback runs. In MyRecruitmentActivity this callback pops the shown
        // fragment.
        if (callback != null) {
            callback.onRetry();
        }
    }

    @OnClick(R.id.btn_refresh)
    public void clickRefresh() {
        // Hides the error panel and retries with the same sourceType, so nothing is fetched for
        // types 0 and 3.
        mRlNetError.setVisibility(View.GONE);
        loadJobs();
    }

    @Override
    public void onDestroy() {
        // Exceptions from unregister are swallowed so that super.onDestroy still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ex) {

        }
        super.onDestroy();
    }

    @Override
    protected void bindViews(View view) {
        // Must run before initViews, since updateTitle and loadJobs branch on sourceType; getInt
        // gives 0 if the key is absent.
        sourceType = getArguments().getInt("from");
        initRecycler();
    }

    public void setCallback(RetryListener callback) {
        this.callback = callback;
    }
}
