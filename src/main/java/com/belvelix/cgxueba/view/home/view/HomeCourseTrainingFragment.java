/*
 * Shows a pull-to-refresh, load-more list of training camps whose data comes from
 * TrainingCampPresenter. initData creates the presenter, bindViews sets up the RecyclerView and
 * hands it to the presenter, and the refresh and load-more gestures become loadCamps(-1) and
 * loadCamps(1). The presenter reports back through the ToggleView callbacks, which show or hide
 * the no-result and net-error panels, finish load-more, mark no more data, or turn off
 * pull-to-refresh when the list is empty. An automatic refresh is posted from onResume or
 * setUserVisibleHint, but only while the list is empty, no panel is showing and no refresh is
 * running.
 */
package com.belvelix.cgxueba.view.home.view;

import app.util.ClickUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;

import app.home.TrainingCampPresenter;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import view3.ToggleView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HomeCourseTrainingFragment extends CoreFragment implements ToggleView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rlNetError)
    RelativeLayout mRlNetError;
    @BindView(R.id.rlNoResult)
    RelativeLayout mRlNoResult;


    /**
     * Assigned in initData to both this field and the base class's presenter field; the null check
     * in setUserVisibleHint covers calls that arrive before initData has run.
     */
    private TrainingCampPresenter campPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_course_train;
    }

    @Override
    protected void initData() {
        presenter = campPresenter = new TrainingCampPresenter(hostActivity, this);
    }

    /**
     * toggleRefresh starts a refresh on the layout, which reaches onRefresh and so loadCamps(-1);
     * the null check covers a posted call that runs when mRefreshLayout is unbound.
     */
    private void refreshOnVisible() {
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    /**
     * Same body as refreshOnVisible; onResume posts this one.
     */
    private void refreshOnResume() {
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    @Override
    protected void bindViews(View view) {
        mRlNetError.setBackgroundResource(R.color.bg_decorative_line);
        mRlNoResult.setBackgroundResource(R.color.bg_decorative_line);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Only horizontal padding is set, with the same dimension on the left and right and none
        // at the top or bottom.
        mRcv.setPadding(getResources().getDimensionPixelSize(R.dimen.widget_size_normal), 0, getResources().getDimensionPixelSize(R.dimen.widget_size_normal), 0);
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        // The divider is inset from the start and is also drawn after the last item.
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.widget_size_0_3)
                .showLastDivider()
                .setMarginStartRes(R.dimen.divider_padding_start)
                .setColorRes(R.color.bg_decorative_line)
                .build());

        // Called last, after the layout manager and divider are in place on mRcv.
        campPresenter.bindAdapter(mRcv);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause can arrive after the bound views are cleared, so the layout is checked before
        // finishRefresh() and finishLoadMore() are called in that order.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-refresh only when the list is empty, neither the net-error nor the no-result panel
        // is showing, and isRefreshing() is false; otherwise a shown error or empty state would be
        // replaced on every resume.
        if (campPresenter.isEmpty() && mRlNetError.getVisibility() == View.GONE && mRlNoResult.getVisibility() == View.GONE && !mRefreshLayout.isRefreshing()) {
            // Posted, so toggleRefresh() runs after the current frame rather than inside the
            // lifecycle callback.
            mRefreshLayout.post(this::refreshOnResume);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Uses the same guard as onResume, plus a check that the page is now visible and that
        // campPresenter exists.
        if (campPresenter != null && isVisibleToUser && campPresenter.isEmpty() && mRlNetError.getVisibility() == View.GONE && mRlNoResult.getVisibility() == View.GONE && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.post(this::refreshOnVisible);
        }
    }

    @OnClick(R.id.netErrorRefresh)
    public void clickNetError() {
        // Taps repeated under the "clickNetError" key within ClickUtils' window return here and do
        // nothing.
        if (ClickUtils.isRepeatKey("clickNetError"))
            return;
        mRlNetError.setVisibility(View.GONE);
        // setEnableRefresh(true) here undoes the setEnableRefresh(false) set by showEmpty before
        // toggleRefresh() is called.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.toggleRefresh();
    }

    @Override
    public void showEmpty() {
        // Ends the running refresh and turns off pull-to-refresh; clickNetError is the only place
        // in this class that turns it back on.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void setNoResultVisibility(int isVisible) {
        mRlNoResult.setVisibility(isVisible);
    }

    @Override
    public void setNetErrorVisibility(int isVisible) {
        mRlNetError.setVisibility(isVisible);
    }

    @Override
    public void setToggleVisible(boolean isVisible) {
        // True marks the layout as having no more data, so load-more stops asking for pages; false
        // clears that mark.
        mRefreshLayout.setNoMoreData(isVisible);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The flag is passed as finishLoadMore's boolean argument, which SmartRefreshLayout takes
        // as whether the load succeeded.
        mRefreshLayout.finishLoadMore(isLoading);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh passes -1 and load-more passes 1 to the same presenter call.
        campPresenter.loadCamps(-1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        campPresenter.loadCamps(1);
    }

}
