/*
 * Shows a list of job posts with two sort buttons and three filter dropdowns, and hands all
 * loading and filtering to a JobSearchPresenter. User actions go to the presenter:
 * pull-to-refresh, load-more, sort clicks and dropdown clicks. The presenter calls back through
 * the CommunityActionView methods to relabel the dropdowns, show or hide the no-result panel, and
 * end the refresh and load-more indicators. bindViews uses jobSearchPresenter, so initData must
 * have run first or setupAdapter would fail on a null field.
 */
package com.belvelix.cgxueba.view.home_find.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.base.CoreFragment;
import app.bus.AppDataManager;
import app.view.community.CommunityActionView;
import feed.JobSearchPresenter;
import net.evmedor.androidbaseconfig.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RecruitmentFragmentN
extends CoreFragment
implements CommunityActionView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.choice_recommend)
    TextView mChoiceRecommend;
    @BindView(R.id.choice_newest)
    TextView mChoiceNewest;
    @BindView(R.id.location_option)
    TextView mLocationOption;
    @BindView(R.id.category_option)
    TextView mCategoryOption;
    @BindView(R.id.type_option)
    TextView mTypeOption;
    @BindView(R.id.refresh_layout)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    private JobSearchPresenter jobSearchPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recruitment_n;
    }

    @Override
    protected void initData() {
        // The fragment passes itself as the view, so the presenter's callbacks land in the show
        // and finish methods below.
        this.jobSearchPresenter = new JobSearchPresenter(hostActivity, this);
        // The base class's presenter field holds the same instance as the typed field kept here.
        super.presenter = jobSearchPresenter;
        // Paired with the unregister in onDestroy.
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void bindViews(View rootView) {
        // This matches the bold style that clickChoiceRecommend gives the button when it becomes
        // selected.
        mChoiceRecommend.getPaint().setFakeBoldText(true);
        mRlNoResult.setBackgroundResource(R.color.page_bg);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // 设置列表
        mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity)
                .setHeightRes(R.dimen.line)
                .setColorRes(R.color.divider)
                .build());
        // 设置adapter
        jobSearchPresenter.setupAdapter(mRcv);
        // post delays the first refresh until the view's message queue runs it, after the current
        // layout work, rather than doing it inside bindViews.
        mRefreshLayout.post(() -> {
            autoRefresh();
        });
    }

    private void autoRefresh() {
        // The posted runnable can run late, after unbind has set this field to null, so it checks
        // first.
        if (mRefreshLayout != null) {
            mRefreshLayout.toggleRefresh();
        }
    }

    /**
     * This callback updates the category label, while showLocationOption updates the location
     * label. All three option labels show green text and the selected arrow while a filter is
     * active, and gray text otherwise.
     */
    @Override
    public void showCategoryOption(boolean isFilter, String message) {
        mCategoryOption.setText(message);
        mCategoryOption.setTextColor(ContextCompat.getColor(hostActivity, isFilter ? R.color.text_green : R.color.text_gray));
        mCategoryOption.setCompoundDrawablesWithIntrinsicBounds(
                0
                , 0
                , isFilter ? R.mipmap.dropdown_n_s : R.mipmap.dropdown_n
                , 0);
    }

    @Override
    public void showLocationOption(boolean isFilter, String message) {
        mLocationOption.setText(message);
        mLocationOption.setTextColor(ContextCompat.getColor(hostActivity, isFilter ? R.color.text_green : R.color.text_gray));
        mLocationOption.setCompoundDrawablesWithIntrinsicBounds(
                0
                , 0
                , isFilter ? R.mipmap.dropdown_n_s : R.mipmap.dropdown_n
                , 0);
    }

    /**
     * 类型选项
     * @param isFilter  true:类型有筛选 false:类型无筛选
     * @param message   显示信息
     */
    @Override
    public void showTypeOption(boolean isFilter, String message) {
        mTypeOption.setText(message);
        mTypeOption.setTextColor(ContextCompat.getColor(hostActivity, isFilter ? R.color.text_green : R.color.text_gray));
        mTypeOption.setCompoundDrawablesWithIntrinsicBounds(
                0
                , 0
                , isFilter ? R.mipmap.dropdown_n_s : R.mipmap.dropdown_n
                , 0);
    }

    @Override
    public void setNoResultVisibility(int visi) {
        mRlNoResult.setVisibility(visi);
    }


    @Override
    public void setNoMoreData(boolean visi) {
        mRefreshLayout.setNoMoreData(visi);
    }

    @Override
    public void setLoading(boolean loading) {
        // Only the false case acts here; a true value leaves the refresh indicator as it is.
        if (!loading) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showEmpty() {
        mRlNoResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean isEnable) {
        mRefreshLayout.finishLoadMore(isEnable);
    }

    /**
     * 滚动到第N条数据
     */
    @Override
    public void scrollToPosition(int position) {
        mRcv.scrollToPosition(position);
    }

    @Override
    public View getRootView() {
        return mRlRoot;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-down restarts the search through start(), while load-more asks loadJobs(false)
        // for more results.
        jobSearchPresenter.start();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        jobSearchPresenter.loadJobs(false);
    }

    @OnClick(R.id.choice_recommend)
    public void clickChoiceRecommend() {
        // Each handler passes its own key, so this check covers this button by its own name.
        if (guard.isRepeatedClick("clickChoiceRecommend")) {
            return;
        }
        // The buttons are restyled only when the mode changes. The scroll to the top and
        // toggleRefresh happen on every accepted click, even if the mode was already selected.
        if (!jobSearchPresenter.isNewestFirst()) {
            jobSearchPresenter.setNewestFirst(true);

            mChoiceNewest.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_content));
            mChoiceNewest.getPaint().setFakeBoldText(false);

            mChoiceRecommend.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_checked));
            mChoiceRecommend.getPaint().setFakeBoldText(true);
        }
        // The list scrolls to item 0 before the refresh, so the new results start at the top.
        this.scrollToTopAndRefresh();
    }

    @OnClick(R.id.choice_newest)
    public void clickChoiceNewest() {
        if (guard.isRepeatedClick("clickChoiceNewest")) {
            return;
        }
        // This mirrors clickChoiceRecommend: Newest shows as selected when isNewestFirst() is
        // false.
        if (jobSearchPresenter.isNewestFirst()) {
            jobSearchPresenter.setNewestFirst(false);

            mChoiceNewest.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_checked));
            mChoiceNewest.getPaint().setFakeBoldText(true);

            mChoiceRecommend.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_content));
            mChoiceRecommend.getPaint().setFakeBoldText(false);
        }
        this.scrollToTopAndRefresh();
    }

    /**
     * The method is public, so code outside the fragment can also jump the list to the top and
     * reload.
     */
    public void scrollToTopAndRefresh() {
        mRcv.scrollToPosition(0);
        mRefreshLayout.toggleRefresh();
    }

    @OnClick(R.id.location_option)
    public void clickLocationOption() {
        if (guard.isRepeatedClick("clickLocationOption")) {
            return;
        }
        // The presenter shows the area popup and later reports the chosen label through
        // showLocationOption.
        jobSearchPresenter.showAreaPopup();
    }

    @OnClick(R.id.category_option)
    public void clickCategoryOption() {
        if (guard.isRepeatedClick("clickCategoryOption")) {
            return;
        }
        // The chosen category comes back through showCategoryOption.
        jobSearchPresenter.showCategoryPopup();
    }

    @OnClick(R.id.type_option)
    public void clickTypeOption() {
        if (guard.isRepeatedClick("clickTypeOption")) {
            return;
        }
        // The filter popup's result comes back through showTypeOption.
        jobSearchPresenter.showFilterPopup();
    }

    @Override
    public void onDestroy() {
        // Any exception from unregister is dropped, so super.onDestroy still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        }
        catch (Exception e) {}
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The refresh layout may already be unbound, hence the null check; both indicators are
        // stopped so none stays spinning while the fragment is paused.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            // This is the same call that finishRefresh makes.
            mRefreshLayout.finishRefresh();
        }
        super.onPause();
    }
}
