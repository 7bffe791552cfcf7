/*
 * Shows a list of ticket records in a refresh layout, and both pull-to-refresh and load-more call
 * the presenter's requestVotes. bindEvents sets up the list and divider, then posts refreshData so
 * the first load starts from the message queue. The presenter reports back through the
 * ShareCallback methods. setLoading ends a load-more, showEmpty ends the refresh and turns
 * pull-to-refresh off, onSelected sets the error panel's visibility, and onCancel turns off
 * over-scroll bounce.
 */
package com.belvelix.cgxueba.view.throne_cup_rank.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.adapter.BaseListAdapter;
import app.view2.ShareCallback;
import app.vote.RenleTixPresenter;
import votes.VoteAdapter;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import net.evmedor.androidbaseconfig.view.BaseActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class GetTicketRecordActivity extends BaseActivity implements ShareCallback, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rlNetError)
    RelativeLayout mRlNetError;
    private RenleTixPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_ticket_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponents() {
        // The typed field is what bindEvents dereferences, so this must already have run by the
        // time bindEvents is called.
        super.presenter = presenter = new RenleTixPresenter(this);
    }

    @Override
    protected void bindEvents() {
        mTvTitle.setText(R.string.get_ticket_detail);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRcv.setLayoutManager(new LinearLayoutManager(activity));
        // Dividers are white and 12 units tall with a 12-unit margin, and one is drawn after the
        // last item too. The skip condition is the negation of shouldDrawDivider, so a false
        // result there means no divider at that position.
        mRcv.addItemDecoration(new DividerDecoration.Builder(activity)
                .setColorRes(R.color.white)
                .showLastDivider()
                .setMarginRes(R.dimen.xy_12)
                .setHeightRes(R.dimen.xy_12)
                .setSkipCondition((position, recyclerView) -> !shouldDrawDivider(position, recyclerView))
                .build());
        // shouldDrawDivider only allows dividers while the attached adapter is a VoteAdapter, so
        // the divider rules depend on the adapter installed here.
        presenter.setupRecyclerView(mRcv);
        // Runs after the current frame's work, when the refresh layout is attached, rather than in
        // the middle of binding.
        mRefreshLayout.post(this::refreshData);
    }

    private void refreshData() {
        // The posted call may run after unbind has nulled the view fields, for example if the
        // activity is closed at once, so a null layout is skipped.
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }


    // No divider between two consecutive items of type 0, nor after an item of type 2
    private static boolean shouldDrawDivider(int position, RecyclerView recyclerView) {
        if (recyclerView.getAdapter() instanceof VoteAdapter) {
            BaseListAdapter adapter = ((VoteAdapter) recyclerView.getAdapter());
            // The look-ahead runs only when a next item exists. With 5 items, position 3 compares
            // types at 3 and 4, while position 4, the last one, skips straight to the type-2
            // check.
            if ((position + 1) <= (adapter.getItemCount() - 1)) {
                if (adapter.getItemViewType(position) == 0 && adapter.getItemViewType(position + 1) == 0) {
                    return false;
                }
            }
            return adapter.getItemViewType(position) != 2;
        }
        // Any other adapter, and no adapter at all since instanceof fails on null, gets no
        // dividers.
        return false;
    }


    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, GetTicketRecordActivity.class);
        // Whatever reads the topic id back must use this same "topicId" key.
        intent.putExtra("topicId", topicId);
        startActivitySafely(context, intent);
    }

    @OnClick(R.id.rl_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.btn_retry)
    public void clickNetErrorRefresh() {
        // Repeated taps recognised by the helper under this key are dropped, so only one retry
        // starts.
        if (helper.isDoubleClick("clickNetErrorRefresh")) return;
        // The error panel is hidden first so the refresh indicator is visible while the retry
        // runs.
        mRlNetError.setVisibility(View.GONE);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void onCancel() {
        mRefreshLayout.setEnableOverScrollBounce(false);
    }

    @Override
    public void onSelected(int visible) {
        mRlNetError.setVisibility(visible);
    }

    @Override
    public void setLoading(boolean show) {
        // The flag is forwarded unchanged to finishLoadMore.
        mRefreshLayout.finishLoadMore(show);
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
        // After an empty result pull-to-refresh stays disabled, since nothing in this class turns
        // it back on.
        mRefreshLayout.setEnableRefresh(false);
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh and load-more issue the identical call with no page argument, so whether it
        // fetches the first or the next page is left to the presenter.
        presenter.requestVotes();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.requestVotes();
    }
}
