/*
 * Shows a job list that a presenter fills, above a bar of four filter tabs (location, category,
 * requirement, sort order). Each tab opens a sliding popup that holds a child fragment, created
 * the first time that tab opens. Tab clicks all go through toggleTab, which closes, opens or
 * switches the popup, and the popup's visibility together with selectedTab forms the state that
 * toggleTab, hidePopup and its animation callback share. A child's selection comes back through a
 * listener callback that closes the popup, updates the tab label and hands the filter to the
 * presenter. initViews, the refresh handlers and the selection callbacks use jobPresenter with no
 * null check, so they rely on initData having created it first.
 */
package com.belvelix.cgxueba.view.recruitment_search.view;

import app.util.ClickUtils;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.base.view.RecruitmentCategoryFragment;
import com.belvelix.cgxueba.view.base.view.RecruitmentLocationFragment;
import com.belvelix.cgxueba.view.base.view.RecruitmentOrderFragment;
import com.belvelix.cgxueba.view.base.view.RecruitmentRequestFragment;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import app.util.AppHelper;
import app.base.CoreFragment;
import app.publish.ProgressListView;
import app.listing.JobListPresenter;
import app.bus.AppDataManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SearchPostResultFragment extends CoreFragment implements ProgressListView,
        RecruitmentCategoryFragment.OnCategorySelectListener,
        RecruitmentLocationFragment.LocationSelectListener,
        RecruitmentRequestFragment.RequestSelectListener,
        RecruitmentOrderFragment.OrderSelectListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(2131364454)
    LinearLayout mLlPopupContent;
    @BindView(2131365634)
    RecyclerView mRcvRecruitResult;
    @BindView(2131365635)
    CustomSmartRefreshLayout mRefreshLayout;
    @BindView(2131365352)
    TextView mTvLocation;
    @BindView(2131365340)
    TextView mTvCategory;
    @BindView(2131365362)
    TextView mTvRequest;
    @BindView(2131365356)
    TextView mTvOrder;
    @BindView(2131366215)
    View mBlankView;
    @BindView(2131365599)
    RelativeLayout mRlNoResult;
    @BindView(2131365598)
    RelativeLayout mRlNetError;
    @BindView(2131366153)
    TextView mTvNoResult;
    /**
     * 0 means no tab is open; 1 to 4 are location, category, request and order, matching the click
     * handlers and the switch in showTabFragment.
     */
    private int                              selectedTab = 0;
    /**
     * Each child fragment stays null until its tab first opens; after that the same instance is
     * only hidden and shown again.
     */
    private RecruitmentRequestFragment       requestFragment;
    private RecruitmentCategoryFragment      categoryFragment;
    private RecruitmentLocationFragment      locationFragment;
    private RecruitmentOrderFragment         orderFragment;
    /**
     * Set in initPresenter when "from" is 2; when true, initViews skips the initial load.
     */
    private boolean                          isSearchMode;
    private JobListPresenter jobPresenter;

    private void initRecyclerView() {
        LinearLayoutManager LinearLayoutManager = new LinearLayoutManager(getActivity());
        // 设置线性布局管理器
        mRcvRecruitResult.setLayoutManager(LinearLayoutManager);
    }

    /**
     * initPresenter treats a "from" value of 2 as search mode, and any other value as the normal
     * list.
     */
    public static SearchPostResultFragment newInstance(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        SearchPostResultFragment fragment = new SearchPostResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every child that already exists has its pending selection cleared, so the popup opens
     * without picks left from the last time it was shown.
     */
    private void showPopup() {
        AppHelper.hideKeyboard(hostActivity);
        Animation animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.top_in);
        mLlPopupContent.setVisibility(View.VISIBLE);
        mLlPopupContent.startAnimation(animationIn);

        if (locationFragment != null)
            locationFragment.resetSelection();

        if (categoryFragment != null)
            categoryFragment.clearAdapter();

        if (requestFragment != null)
            requestFragment.clearSelection();

        if (orderFragment != null)
            orderFragment.clearSelection();
    }

    /**
     * Puts all four tabs back to the normal color with a down arrow. Both showTabFragment and the
     * end of hidePopup rely on this before they highlight a tab or after they close one.
     */
    private void resetTabStyles() {
        mTvLocation.setTextColor(ContextCompat.getColor(getActivity(), 2131099744));
        mTvCategory.setTextColor(ContextCompat.getColor(getActivity(), 2131099744));
        mTvRequest.setTextColor(ContextCompat.getColor(getActivity(), 2131099744));
        mTvOrder.setTextColor(ContextCompat.getColor(getActivity(), 2131099744));

        //低箭头
        Drawable drawable = getResources().getDrawable(2131624365);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // The four TextViews share one Drawable instance with the same bounds.
        mTvLocation.setCompoundDrawables(null, null, drawable, null);
        mTvCategory.setCompoundDrawables(null, null, drawable, null);
        mTvRequest.setCompoundDrawables(null, null, drawable, null);
        mTvOrder.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Hides every existing child in one transaction, then adds or shows the chosen one, and
     * highlights its tab with an up arrow. For example, tab 3 opened for the first time creates
     * requestFragment, sets its listener and adds it; opened again, it is only shown. A value
     * outside 1 to 4 commits nothing, so the queued hides never take effect, although the tabs
     * have already been restyled.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showTabFragment(int selectedTab) {
        resetTabStyles();
        // The transaction runs on the activity's fragment manager, placing the children into
        // fl_recruit_tab_content.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Every existing child fragment goes through hide() before the chosen one is passed to
        // add() or show().
        if (locationFragment != null)
            fragmentTransaction.hide(locationFragment);

        if (categoryFragment != null)
            fragmentTransaction.hide(categoryFragment);

        if (requestFragment != null)
            fragmentTransaction.hide(requestFragment);

        if (orderFragment != null)
            fragmentTransaction.hide(orderFragment);

        //高箭头
        Drawable drawableUp = getResources().getDrawable(2131624366);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());

        switch (selectedTab) {
            case 1:
                mTvLocation.setTextColor(ContextCompat.getColor(getActivity(), 2131099787));
                mTvLocation.setCompoundDrawables(null, null, drawableUp, null);

                // The listener is set before add, so the child's first selection already reaches
                // this fragment.
                if (locationFragment == null) {
                    locationFragment = new RecruitmentLocationFragment();
                    locationFragment.setOnLocationSelectListener(this);
                    fragmentTransaction.add(R.id.fl_recruit_tab_content, locationFragment);
                } else {
                    fragmentTransaction.show(locationFragment);
                }
                fragmentTransaction.commit();
                break;
            case 2:
                mTvCategory.setTextColor(ContextCompat.getColor(getActivity(), 2131099787));
                mTvCategory.setCompoundDrawables(null, null, drawableUp, null);
                if (categoryFragment == null) {
                    categoryFragment = new RecruitmentCategoryFragment();
                    categoryFragment.setSelectListener(this);
                    fragmentTransaction.add(R.id.fl_recruit_tab_content, categoryFragment);
                } else {
                    fragmentTransaction.show(categoryFragment);
                }
                fragmentTransaction.commit();
                break;
            case 3:
                mTvRequest.setTextColor(ContextCompat.getColor(getActivity(), 2131099787));
                mTvRequest.setCompoundDrawables(null, null, drawableUp, null);
                if (requestFragment == null) {
                    requestFragment = new RecruitmentRequestFragment();
                    requestFragment.setOnRequestSelectListener(this);
                    fragmentTransaction.add(R.id.fl_recruit_tab_content, requestFragment);
                } else {
                    fragmentTransaction.show(requestFragment);
                }
                fragmentTransaction.commit();
                break;
            case 4:
                mTvOrder.setTextColor(ContextCompat.getColor(getActivity(), 2131099787));
                mTvOrder.setCompoundDrawables(null, null, drawableUp, null);
                if (orderFragment == null) {
                    orderFragment = new RecruitmentOrderFragment();
                    orderFragment.setOnOrderSelectListener(this);
                    fragmentTransaction.add(R.id.fl_recruit_tab_content, orderFragment);
                } else {
                    fragmentTransaction.show(orderFragment);
                }
                fragmentTransaction.commit();
                break;
            default:
                break;
        }
    }

    /**
     * Example: the popup is open on tab 2 and tab 2 is tapped, so it slides out. If the popup is
     * gone and tab 1 is tapped, the child is shown, the popup slides in, and selectedTab becomes
     * 1. If the popup is open on 2 and tab 3 is tapped, only the child changes, with no animation.
     * During an exit animation the popup is still VISIBLE, so tapping another tab takes the last
     * branch.
     */
    private void toggleTab(int selectedTab) {
        // 点击相同的已选中的筛选条件，关闭弹窗
        if (mLlPopupContent.getVisibility() == View.VISIBLE && this.selectedTab == selectedTab) {
            hidePopup();
        }else if (mLlPopupContent.getVisibility() == View.GONE){//打开弹窗
            showTabFragment(selectedTab);
            showPopup();
            this.selectedTab = selectedTab;
        }else {
            // 选择其他的筛选条件，不关闭、不弹出弹窗
            showTabFragment(selectedTab);
            this.selectedTab = selectedTab;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131558656;
    }
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Any touch on the list hides the soft keyboard.
        mRcvRecruitResult.setOnTouchListener((v, event) -> onRecyclerTouch(v, event));
        // 非搜索模式时默认加载数据
        if (!isSearchMode) {
            jobPresenter.loadJobs(true, true);
        }
    }

    /**
     * Does nothing if the views are unbound or the popup is already hidden. The popup stays
     * VISIBLE while the animation runs and is set GONE only when it ends.
     */
    public void hidePopup() {
        if (mLlPopupContent != null && mLlPopupContent.getVisibility() == View.VISIBLE) {
            // Captured so the end callback can tell whether another tab was picked during the
            // animation.
            final int hidingTab = selectedTab;
            Animation animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.top_out);

            animationOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // a tap on another tab during the exit animation keeps the popup open
                    if (selectedTab != hidingTab) return;
                    mLlPopupContent.setVisibility(View.GONE);
                    // Resetting to 0 lets the next tap on the same tab reopen the popup rather
                    // than close it.
                    selectedTab = 0;
                    resetTabStyles();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mLlPopupContent.startAnimation(animationOut);
        }
    }

    /**
     * Closes the popup with no animation. selectedTab is left as it is, but because the popup is
     * now GONE, the next tab tap takes the opening branch of toggleTab anyway.
     */
    public void hidePopupImmediately() {
        if (mLlPopupContent == null)
            return;
        if (mLlPopupContent.getVisibility() != View.VISIBLE)
            return;
        mLlPopupContent.setVisibility(View.GONE);
        resetTabStyles();
    }

    @OnClick(R.id.v_no_scroll_area)
    public void clickBlank() {
        hidePopup();
    }

    @OnClick(2131365347)
    public void clickLocation() {
        toggleTab(1);
    }

    @OnClick(2131365346)
    public void clickCategory() {
        toggleTab(2);
    }

    @OnClick(2131365349)
    public void clickRequest() {
        toggleTab(3);
    }

    @OnClick(2131365348)
    public void clickOrder() {
        toggleTab(4);
    }

    /**
     * ClickUtils.isFastClick, keyed by the view id, drops rapid repeat taps. After that the error
     * panel is hidden and the first load is repeated with its original arguments.
     */
    @OnClick(R.id.tv_category_refresh)
    public void clickRefresh(View view) {
        if (ClickUtils.isFastClick(view.getId())){
            return;
        }
        mRlNetError.setVisibility(View.GONE);
        jobPresenter.loadJobs(true, true);

        // 重新请求网络数据，保持和用户选择一致
        if (locationFragment != null)
            locationFragment.loadLocations();
        if (categoryFragment != null)
            categoryFragment.loadCategories();
    }

    /**
     * Sizes mBlankView, the area outside the popup whose taps close it, so the views must already
     * be bound.
     */
    public void setBlankHeight(int height) {
        ViewGroup.LayoutParams layoutParams = mBlankView.getLayoutParams();
        layoutParams.height = height;
        mBlankView.setLayoutParams(layoutParams);
    }

    /**
     * Ignored until initData has created the presenter.
     */
    public void setKeyword(String keyword) {
        if (this.jobPresenter == null){
            return;
        }
        this.jobPresenter.setSearchText(keyword);
    }

    /**
     * A count of 0 shows the default label; otherwise the count fills the second string's
     * placeholder, so 3 picks give that string formatted with 3.
     */
    @Override
    public void onCategorySelected(int selectedCount, byte[] categoryIds) {
        hidePopup();
         String categoryText = selectedCount == 0
                 ? getResources().getString(2131820705)
                 : getResources().getString(2131820707, selectedCount);
        mTvCategory.setText(categoryText);

        jobPresenter.setCategoryIds(categoryIds);
    }

    /**
     * Follows the same labeling rule as categories: a count of 0 shows the plain label, and any
     * other count is formatted into the text.
     */
    @Override
    public void onRequestSelected(int selectedCount, List<List<Byte>> types) {
        hidePopup();
        String reqText = selectedCount == 0
                ? getResources().getString(2131821004)
                : getResources().getString(2131821006,selectedCount);
        mTvRequest.setText(reqText);

        jobPresenter.setFilters(types);
    }

    @Override
    public void onOrderSelected(byte order, String name) {

        mTvOrder.setText(name);
        hidePopup();

        jobPresenter.setSortType(order);
    }

    @Override
    public void setNoResultVisibility(int visibility) {
        mRlNoResult.setVisibility(visibility);
    }

    @Override
    public void setNetErrorVisibility(int visibility) {
        mRlNetError.setVisibility(visibility);
    }

    /**
     * Passes the flag straight to autoLoadMore with no delay.
     */
    @Override
    public void setLoading(boolean more) {
        mRefreshLayout.autoLoadMore(0, more);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mRefreshLayout.setNoMoreData(enabled);
    }

    /**
     * Only ends the pull-to-refresh indicator; the no-result panel is driven separately by
     * setNoResultVisibility.
     */
    @Override
    public void showEmpty() {
        mRefreshLayout.finishRefresh();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        jobPresenter.loadJobs(true, false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        jobPresenter.loadJobs(false, false);
    }


    public void scrollToTop() {
        if (mRcvRecruitResult != null) {
            mRcvRecruitResult.smoothScrollToPosition(0);
        }
    }

    /**
     * Undoes the register call made in initData. Any exception is swallowed, so super.onDestroy
     * always runs.
     */
    @Override
    public void onDestroy() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignore) {
        }
        super.onDestroy();
    }

    @Override
    public void initPresenter(Bundle bundle) {
        if (bundle == null)
            return;

        isSearchMode = bundle.getInt("from") == 2;
        if (isSearchMode) {
            Resources r = getActivity().getResources();
            setBlankHeight(r.getDimensionPixelSize(2131165407));
        }
    }

    @Override
    protected void initData() {
        // The presenter receives this fragment as its ProgressListView, is stored in the base
        // class's presenter field, and is attached to the result list.
        jobPresenter = new JobListPresenter(getActivity(), this);
        presenter = jobPresenter;
        this.jobPresenter.setupRecycler(mRcvRecruitResult);

        // This registration is paired with the unregister call in onDestroy.
        AppDataManager.getInstance().register(this);
    }


    @Override
    public void onLocationSelected(String selectLocation, byte selectLevel, int selectLocationId) {
        hidePopup();
        mTvLocation.setText(selectLocation);
        jobPresenter.setLocation(selectLevel, selectLocationId);
    }

    @Override
    protected void bindViews(View view) {
        initRecyclerView();
        mTvNoResult.setText(2131821396);
    }

    /**
     * Returns false so the list still handles the touch and scrolls normally.
     */
    private boolean onRecyclerTouch( View v, MotionEvent event) {

        // 隐藏软件盘
        AppHelper.hideKeyboard(hostActivity);
        return false;
    }

    /**
     * When this fragment is hidden, the popup closes at once, with no animation, so it is not left
     * open.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // fragment被hidden了，关闭下拉框
            hidePopupImmediately();
        }
    }

    /**
     * The null check covers views that have already been unbound. The refresh indicator is stopped
     * and autoLoadMore is called with no delay.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 关闭下拉框
        hidePopupImmediately();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.autoLoadMore(0, true);
        }
    }
}
