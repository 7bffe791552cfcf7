/*
 * Shows the trial submissions of a single stage, passed in as a serializable argument, as one list
 * mixing media and file entries. bindViews first adds a "no data" footer to the empty-state panel.
 * When the stage has traces, it restyles the refresh layout as a padded card, turns off
 * pull-to-refresh and fills an OutsourceWorkAttachAdapter; when it has none, it shows the empty
 * state. Pausing the fragment cancels all DownloadHelper downloads.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import app.adapter.BaseListAdapter;
import app.adapter.ViewHolder;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.CoreFragment;

import butterknife.BindView;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource_work.OutsourceWorkAttachAdapter;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.util2.DownloadHelper;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.retrofit.bean.res.ContributeTrace;
import net.evmedor.retrofit.bean.res.ContributeTraceOfEachStage;

import app.util.ListUtils;

/**
 * Description: 查看试稿fragment
 */
public class HistoryTrialFragment extends CoreFragment {
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;
    /**
     * The stage is sent through the arguments bundle under "stage", which bindViews reads back.
     */
    public static HistoryTrialFragment newInstance(ContributeTraceOfEachStage traces) {
        HistoryTrialFragment fragment = new HistoryTrialFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("stage", traces);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_refresh_recycler;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Downloads are cancelled on every pause, including when the user switches to another tab.
        DownloadHelper.cancelAll();
    }

    @Override
    protected void bindViews(View mRootView) {
        mTvNoResult.setText(R.string.common_hint_no_data);
        // The footer is centred horizontally and sits below tv_no_result.
        RelativeLayout.LayoutParams header = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        header.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        header.addRule(RelativeLayout.BELOW, R.id.tv_no_result);
        header.topMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_top_middle);
        TextView footer = new TextView(hostActivity);
        footer.setText(R.string.no_data);
        footer.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_cccccc));
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        footer.setLayoutParams(header);
        mRlNoResult.addView(footer);


        ContributeTraceOfEachStage trace = null;
        if(getArguments() != null){
            trace = (ContributeTraceOfEachStage) getArguments().getSerializable("stage");
        }
        // A missing argument, a null trace list or an empty trace list all lead to the empty-state
        // branch.
        if(trace != null && ListUtils.isNotEmpty(trace.getContributeTraceList())){
            // Refresh and bounce are disabled because this list shows fixed data already passed
            // in.
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableOverScrollBounce(false);
            mRefreshLayout.setBackgroundResource(R.drawable.shape_work_card_background);
            // The cast assumes the refresh layout sits inside a RelativeLayout in
            // fragment_custom_refresh_recycler.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mRefreshLayout.getLayoutParams();
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_left);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_left);
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_left);
            mRefreshLayout.setLayoutParams(params);
            mRefreshLayout.setPadding(
                    getResources().getDimensionPixelSize(R.dimen.common_margin_middle),
                    getResources().getDimensionPixelSize(R.dimen.common_margin_middle),
                    getResources().getDimensionPixelSize(R.dimen.common_margin_middle),
                    getResources().getDimensionPixelSize(R.dimen.common_margin_middle)
            );
            mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
            mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                    .setColorRes(R.color.color_e5e5e5)
                    .setHeightRes(R.dimen.common_divider_height)
                    .build());

            // The adapter works with a list of Objects, so Integers, media and files can share one
            // list.
            BaseListAdapter<Object, ViewHolder> adapter = new OutsourceWorkAttachAdapter(hostActivity);
            mRcv.setAdapter(adapter);
            List<Object> objList = new ArrayList<>();
            for (ContributeTrace contributeTrace : trace.getContributeTraceList()) {
                // 每段有内容的记录前插入其序号
                if(ListUtils.isNotEmpty(contributeTrace.getMedia()) || ListUtils.isNotEmpty(contributeTrace.getFiles())){
                    // The Integer is the trace's 1-based position in the full list. For example,
                    // traces A (2 media), B (empty) and C (1 file) give [1, A's media, 3, C's
                    // file]; B adds no entries, and its number is skipped.
                    objList.add(trace.getContributeTraceList().indexOf(contributeTrace) + 1);
                }
                if(ListUtils.isNotEmpty(contributeTrace.getMedia())){
                    objList.addAll(contributeTrace.getMedia());
                }
                if(ListUtils.isNotEmpty(contributeTrace.getFiles())){
                    objList.addAll(contributeTrace.getFiles());
                }
            }
            // Media entries always come before file entries within each trace.
            adapter.setData(objList);
        } else {
            mTvNoResult.setText(R.string.out_source_format_history_trial);
            mRlNoResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }
}
