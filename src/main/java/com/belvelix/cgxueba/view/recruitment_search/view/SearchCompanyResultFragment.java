/*
 * Shows company search results in a refreshable list and lets the user filter it by location or
 * order through a drop-down panel. CompanyListPresenter, created in initData, does the loading:
 * the fragment hands it the RecyclerView and forwards keyword, sort, location, refresh and
 * load-more requests to it. The presenter calls back through ProgressView to toggle the no-result
 * and network-error layouts and drive the refresh widget. The panel hosts one lazily created child
 * fragment per filter. currentTab and the panel's visibility together decide whether a tab click
 * opens, switches or closes it. Picks come back through the listener callbacks, which close the
 * panel.
 */
package com.belvelix.cgxueba.view.recruitment_search.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.base.view.RecruitmentLocationFragment;
import com.belvelix.cgxueba.view.base.view.RecruitmentOrderFragment;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.util.AppHelper;

import app.base.CoreFragment;

import app.listing.CompanyListPresenter;

import app.publish.ProgressView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SearchCompanyResultFragment extends CoreFragment implements ProgressView,
                                                                         RecruitmentLocationFragment.LocationSelectListener,
                                                                         RecruitmentOrderFragment.OrderSelectListener,
                                                                         OnRefreshListener,
                                                                         OnLoadMoreListener {
    // 刷新控件
    @BindView(R.id.srl_recruit_list)
    CustomSmartRefreshLayout mRefreshLayout;
    // 搜索结果列表
    @BindView(R.id.rcv_recruit_result)
    RecyclerView mRcvRecruitResult;
    // 地点分类
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    // 排序分类
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    // 弹出内容
    @BindView(R.id.ll_popup_content)
    LinearLayout mLlPopupContent;
    // 无网络界面
    @BindView(R.id.rl_net_error)
    RelativeLayout mRlNetError;
    // 无结果
    @BindView(R.id.rl_no_result)
    RelativeLayout mRlNoResult;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;

    /**
     * Created in initData and also stored in the inherited presenter field; every method here that
     * calls it without a null check expects initData to have run.
     */
    private CompanyListPresenter searchPresenter;
    private RecruitmentLocationFragment locationFragment;//地点
    private RecruitmentOrderFragment orderFragment;//排序
    // 0：没有分类在显示,1：正在显示地点分类，4：正在显示排序分类
    private int currentTab = 0;

    /**
     * Sets a vertical LinearLayoutManager, then hands the RecyclerView to the presenter for the
     * rest of its setup; searchPresenter must already exist.
     */
    private void initRecruitResultList() {
        LinearLayoutManager manager = new LinearLayoutManager(hostActivity);
        mRcvRecruitResult.setLayoutManager(manager);
        searchPresenter.setupRecycler(mRcvRecruitResult);

    }


    /**
     * Puts the keyword in the arguments Bundle under "searchTxt", so it stays with the fragment
     * across recreation.
     */
    public static SearchCompanyResultFragment newInstance(String searchTxt) {
        Bundle args = new Bundle();
        args.putString("searchTxt", searchTxt);
        SearchCompanyResultFragment fragment = new SearchCompanyResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 弹出筛选框
     */
    private void showPopup() {
        AppHelper.hideKeyboard(hostActivity);
        Animation alertExit = AnimationUtils.loadAnimation(hostActivity, R.anim.top_in);
        // The panel is made visible before the top_in animation starts, so it is drawn for the
        // whole slide-in.
        mLlPopupContent.setVisibility(View.VISIBLE);
        mLlPopupContent.startAnimation(alertExit);
        // Each time the panel opens, any child fragment that exists resets its selection; a child
        // stays null until its tab is first opened in switchTab.
        if (locationFragment != null) locationFragment.resetSelection();
        if (orderFragment != null) orderFragment.clearSelection();
    }

    /**
     * 重置tab分类按钮颜色
     */
    private void resetTabColors() {
        // Both labels go back to the same colour and trailing drawable; switchTab then recolours
        // only the chosen tab.
        mTvLocation.setTextColor(ContextCompat.getColor(hostActivity, 2131099744));
        mTvOrder.setTextColor(ContextCompat.getColor(hostActivity, 2131099744));
        Drawable normalImg = getResources().getDrawable(2131624365);
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to
        // its minimum size; one instance serves both labels.
        normalImg.setBounds(0, 0, normalImg.getMinimumWidth(), normalImg.getMinimumHeight());
        mTvLocation.setCompoundDrawables(null, null, normalImg, null);
        mTvOrder.setCompoundDrawables(null, null, normalImg, null);
    }

    /**
     * 切换分类
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void switchTab(int index) {
        resetTabColors();
        // One transaction hides both children, then shows or adds the chosen one, so after commit
        // only that one is visible in fl_popup_content.
        FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
        if (locationFragment != null) transaction.hide(locationFragment);
        if (orderFragment != null) transaction.hide(orderFragment);
        Drawable selectImg = getResources().getDrawable(2131624366);
        selectImg.setBounds(0, 0, selectImg.getMinimumWidth(), selectImg.getMinimumHeight());
        // Only 1 and 4 reach a commit; any other index leaves the transaction uncommitted and the
        // children untouched.
        switch (index) {
            case 1:
                mTvLocation.setTextColor(ContextCompat.getColor(hostActivity, 2131099787));
                mTvLocation.setCompoundDrawables(null, null, selectImg, null);
                // The child is created on first use and kept afterwards, so later openings only
                // show it again.
                if (locationFragment == null) {
                    locationFragment = new RecruitmentLocationFragment();
                    locationFragment.setOnLocationSelectListener(this);
                    transaction.add(R.id.fl_popup_content, locationFragment);
                } else {
                    transaction.show(locationFragment);
                }
                transaction.commit();
                break;
            case 4:
                mTvOrder.setTextColor(ContextCompat.getColor(hostActivity, 2131099787));
                mTvOrder.setCompoundDrawables(null, null, selectImg, null);
                if (orderFragment == null) {
                    orderFragment = new RecruitmentOrderFragment();
                    orderFragment.setOnOrderSelectListener(this);
                    transaction.add(R.id.fl_popup_content, orderFragment);
                } else {
                    transaction.show(orderFragment);
                }
                transaction.commit();
                break;
        }
    }

    /**
     * 切换分类tab
     */
    private void onTabClicked(int index) {
        // Example: with the panel gone, clicking location (1) opens it with currentTab 1. Clicking
        // location again closes it. Clicking order instead switches to 4 and leaves the panel
        // open.
        if (mLlPopupContent.getVisibility() == View.VISIBLE && currentTab == index) {
            //正在显示当前tab则收起
            hidePopup();
        } else {
            // With the panel closed, the tab content is built first and then animated in.
            if (mLlPopupContent.getVisibility() == View.GONE) {
                //没有显示则显示
                switchTab(index);
                showPopup();
                currentTab = index;
            } else {
                //正在显示其他tab则切换
                switchTab(index);
                currentTab = index;
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Hides the keyboard on any touch of the list, via onRecyclerTouch.
        mRcvRecruitResult.setOnTouchListener((v, event) -> onRecyclerTouch(v, event));
    }

    /**
     * 收起tab内容页面
     */
    public void hidePopup() {
        if (mLlPopupContent != null && mLlPopupContent.getVisibility() == View.VISIBLE) {
            // Records which tab this close was started for, so onAnimationEnd can compare it with
            // currentTab.
            final int hidingTab = currentTab;
            Animation alertExit = AnimationUtils.loadAnimation(hostActivity, R.anim.top_out);
            alertExit.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The panel stays VISIBLE until the exit animation ends, so the tab state and
                    // colours reset only then. A tab click during the animation still sees the
                    // panel as shown, and a switch to another tab keeps the panel open.
                    if (currentTab != hidingTab) return;
                    mLlPopupContent.setVisibility(View.GONE);
                    currentTab = 0;
                    resetTabColors();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mLlPopupContent.startAnimation(alertExit);
        }
    }

    /**
     * Hides the panel with no animation and restores tab colours; currentTab is left as is.
     * onTabClicked still reopens correctly, because it checks visibility before comparing tabs.
     */
    public void dismissPopupImmediately() {
        if (mLlPopupContent == null || mLlPopupContent.getVisibility() != View.VISIBLE) return;
        mLlPopupContent.setVisibility(View.GONE);
        resetTabColors();
    }

    public void searchKeyword(String keyword) {
        // Returns silently when called before initData has created the presenter.
        if (searchPresenter == null) return;
        searchPresenter.setSearchText(keyword);
    }

    @OnClick(R.id.btn_click_refresh)
    public void clickRefresh(View view) {
        // Ignores the click when guard reports it as a repeat for this view id.
        if (guard.isRepeatedClick(view.getId())) return;
        mRlNetError.setVisibility(View.GONE);
        // Both flags are true here; onRefresh passes (true, false) and onLoadMore (false, false).
        // The location list is reloaded too if that child exists.
        searchPresenter.loadCompanies(true, true);
        if (locationFragment != null) locationFragment.loadLocations();
    }


    @Override
    public void onOrderSelected(byte sortType, String sortTxt) {
        // Closes the panel, shows the chosen label on the order tab, then hands the sort type to
        // the presenter.
        hidePopup();
        mTvOrder.setText(sortTxt);
        searchPresenter.setSortType(sortType);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any refresh animation still running when the fragment pauses.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.autoLoadMore(0, true);
    }

    @Override
    protected void initData() {
        // The same presenter goes into the inherited presenter field and into searchPresenter,
        // which this class uses.
        presenter = searchPresenter = new CompanyListPresenter(getActivity(), this);
    }

    @Override
    public void onLocationSelected(String locName, byte level, int locationId) {
        // Closes the panel, shows the picked name on the location tab, then passes the level and
        // id to the presenter.
        hidePopup();
        mTvLocation.setText(locName);
        searchPresenter.setLocation(level, locationId);
    }

    @Override
    protected int getLayoutId() {
        return 2131558655;
    }

    @Override
    protected void bindViews(View view) {
        // Runs list setup, which needs searchPresenter, then fills the no-result text from a
        // string resource.
        initRecruitResultList();
        mTvNoResult.setText(2131821396);
    }

    /**
     * 触摸列表时收起键盘，不消耗事件
     */
    private boolean onRecyclerTouch(View view, MotionEvent event) {
        AppHelper.hideKeyboard(hostActivity);
        // Returning false leaves the event unconsumed, so the list still scrolls and handles
        // clicks.
        return false;
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @OnClick(R.id.v_blank)
    public void clickBlank() {
        hidePopup();
    }

    /**
     * The location tab uses index 1 and the order tab index 4, matching the cases in switchTab and
     * the values of currentTab.
     */
    @OnClick(2131365347)
    public void clickLocation() {
        onTabClicked(1);
    }

    @OnClick(2131365348)
    public void clickOrder() {
        onTabClicked(4);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    public void scrollToTop() {
        mRcvRecruitResult.smoothScrollToPosition(0);
    }

    @Override
    public void setLoading(boolean finishWithMoreData) {
        // Forwards the presenter's flag as the second argument of autoLoadMore with no delay.
        mRefreshLayout.autoLoadMore(0, finishWithMoreData);
    }

    @Override
    public void setNoMoreData(boolean finishWithData) {
        mRefreshLayout.setNoMoreData(finishWithData);
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
    }

    // 刷新控件回调
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads with the first flag true; load-more below passes false.
        searchPresenter.loadCompanies(true, false);
    }

    // 刷新控件回调
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        searchPresenter.loadCompanies(false, false);
    }
}
