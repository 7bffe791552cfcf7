/*
 * Shows a resource list inside a refresh layout with two tabs, two entry cards and a tag filter.
 * TopicListPresenter supplies the adapter and data and calls back through the ProjectMediaView
 * methods: onMediaLoaded jumps to the top and starts a refresh, setLoading and showEmpty end the
 * load-more and refresh states, and showMediaState restyles the filter label. initData must create
 * the presenter before bindViews binds the adapter to the list. Scrolling posts bus events that
 * the hosting activity uses to hide its input and slide its publish button.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.resource.view.ResourceListActivity;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import event.CommunityEvents;

import app.base.CoreFragment;
import app.home.TopicListPresenter;
import app.bus.AppDataManager;
import util.ScreenUtils;

import net.evmedor.androidbaseconfig.decoration.DividerDecoration;

import view3.ProjectMediaView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Resource list with recommend/newest tabs and a tag filter. Data and adapter come from
 * topicListPresenter, which is also stored in the base presenter field.
 */
public class HomeResourceFragmentN extends CoreFragment implements ProjectMediaView, OnRefreshListener, OnLoadMoreListener {
  /**
   * Same object as the base presenter field, kept with its concrete type for the calls made here.
   */
  private TopicListPresenter topicListPresenter;

  @BindView(R.id.coordinator_layout)
  CoordinatorLayout mCoordinatorLayout;

  @BindView(R.id.appbar_layout)
  AppBarLayout mAppBarLayout;

  @BindView(R.id.rl_refresh)
  CustomSmartRefreshLayout mRefreshLayout;

  @BindView(R.id.rcv)
  RecyclerView mRcv;

  @BindView(R.id.tv_tab_recommend)
  TextView mTvTabRecommend;
  @BindView(R.id.tv_tab_newest)
  TextView mTvTabNewest;

  @BindView(R.id.rl_sale_list_root)
  RelativeLayout mRlSaleListRoot;

  @BindView(R.id.rl_new_list_root)
  RelativeLayout mRlNewListRoot;

  @BindView(R.id.rl_sticky_top)
  RelativeLayout mStickyTop;

  @BindView(R.id.tv_type)
  TextView mTvType;
  /**
   * Set false when a drag starts and true once scrolling stops, so the hide events are posted once
   * per gesture rather than on every state change.
   */
  private boolean scrollIdle = true;

  @Override
  protected void bindViews(View view) {
    mTvTabRecommend.getPaint().setFakeBoldText(true);

    // Splits the screen width, minus one margin dimension, evenly between the two cards. For
    // example, a 1080 px screen and a 28 px dimension give (1080 - 28) / 2 = 526 px each.
    int width = (ScreenUtils.getScreenWidth(hostActivity) -getResources().getDimensionPixelSize(R.dimen.dimen_28px))/2;

    ViewGroup.LayoutParams saleListParams = mRlSaleListRoot.getLayoutParams();
    saleListParams.width = width;
    mRlSaleListRoot.setLayoutParams(saleListParams);
    ViewGroup.LayoutParams newListParams = mRlNewListRoot.getLayoutParams();
    newListParams.width = width;
    mRlNewListRoot.setLayoutParams(newListParams);

    // topicListPresenter must already exist, because bindAdapter is called on it here.
    initRecyclerView();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_resource;
  }

  @Override
  protected void initData() {
    // topicListPresenter keeps the concrete type for the calls below. presenter is the base class
    // field.
    presenter = topicListPresenter = new TopicListPresenter(hostActivity, this);
    // Unregistered again in onDestroy.
    AppDataManager.getInstance().register(this);
  }

  @Override
  protected void initViews() {
    mRcv.addOnScrollListener(new RecyclerView.OnScrollListener(){

      // Hides the input layout and the publish button while dragging, shows the button again once idle
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // SETTLING matches neither branch, so after a fling the publish button stays hidden until
        // the list stops.
        if(scrollIdle&&newState== RecyclerView.SCROLL_STATE_DRAGGING){
          scrollIdle = false;
          AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE_INPUT);
          AppDataManager.getInstance().post("home_resource_change_publish_visible",false);
        }else if(newState==RecyclerView.SCROLL_STATE_IDLE){
          scrollIdle = true;
          AppDataManager.getInstance().post("home_resource_change_publish_visible",true);
        }
      }
    });
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Pull-to-refresh and load-more both go to refresh on the presenter; only the argument
    // differs, -1 here and 1 for load-more.
    topicListPresenter.refresh(-1);
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    topicListPresenter.refresh(1);
  }

  private void initRecyclerView() {
    mRefreshLayout.setOnRefreshListener(this);
    mRefreshLayout.setOnLoadMoreListener(this);

    // A null item animator means adapter updates are applied without change animations.
    mRcv.setItemAnimator(null);
    mRcv.setLayoutManager(new LinearLayoutManager(hostActivity));
    mRcv.addItemDecoration(new DividerDecoration.Builder(hostActivity).setHeightRes(R.dimen.dimen_44px).setColorRes(R.color.whiteF8).build());
    // The presenter attaches its adapter to mRcv, so the list content is managed there.
    topicListPresenter.bindAdapter(mRcv);
  }


  @Override
  public View getRootView() {
    return mCoordinatorLayout;
  }

  @Override
  public void setLoading(boolean loading) {
    // The flag is passed on as the result of the current load-more.
    mRefreshLayout.finishLoadMore(loading);
  }
  public void adjustListOffset(int offset) {
    // Returns without scrolling when the refresh layout is not bound.
    if (mRefreshLayout == null) {
      return;
    }
    // The scroll is bracketed by setEnableOverScrollBounce(false) and (true), so bounce is back
    // on afterwards.
    mRefreshLayout.setEnableOverScrollBounce(false);
    // Adds the height of the sticky top row to the requested offset. For example, an offset of 300
    // with a 120 px sticky row scrolls by 420 px.
    mRcv.scrollBy(0, offset+mStickyTop.getHeight());
    mRefreshLayout.setEnableOverScrollBounce(true);
  }

  @Override
  public void setMediaVisible(boolean show) {
    // true tells the refresh layout there is no more data to load.
    mRefreshLayout.setNoMoreData(show);
  }


  @Override
  public void showEmpty() {
    mRefreshLayout.finishRefresh();
  }

  @Override
  public void showMediaCount(int count) {
    // Jumps the list to the adapter position passed as count.
    mRcv.scrollToPosition(count);
  }

  @Override
  public void showMediaState(boolean hideBottomMore, String tagName) {
    mTvType.setText(tagName);
    // hideBottomMore selects grey text and a grey filter icon; otherwise both are blue.
    mTvType.setTextColor(ContextCompat.getColor(hostActivity,hideBottomMore? R.color.black23:R.color.blueFilter));
    mTvType.setCompoundDrawablesWithIntrinsicBounds(0,0,hideBottomMore? R.drawable.ic_vector_filter_grey:R.drawable.ic_vector_filter_blue,0);
  }

  @Override
  public void onMediaLoaded() {
    // Posting defers the jump and refresh until the refresh layout's queue runs it, after the
    // current call returns.
    mRefreshLayout.post(this::scrollToTopAndRefresh);
  }

  private void scrollToTopAndRefresh() {
    // The view may be unbound by the time the posted action runs; then nothing happens.
    if (mRefreshLayout != null) {
      mRcv.scrollToPosition(0);
      mRefreshLayout.toggleRefresh();
    }
  }

  @OnClick({R.id.tv_tab_recommend})
  public void clickChoiceRecommend(){
    if(guard.isFastClick("clickChoiceRecommend")){
      return;
    }

    // Styling and mode change only when switching tabs, but onMediaLoaded runs either way, so
    // tapping the selected tab still reloads from the top.
    if (!topicListPresenter.isRankingMode()){
      mTvTabRecommend.setTextColor(ContextCompat.getColor(hostActivity,R.color.blue33));
      mTvTabRecommend.getPaint().setFakeBoldText(true);
      mTvTabNewest.setTextColor(ContextCompat.getColor(hostActivity,R.color.transportGrey));
      mTvTabNewest.getPaint().setFakeBoldText(false);

      topicListPresenter.setRankingMode(true);
    }

    onMediaLoaded();


  }

  @OnClick({R.id.tv_tab_newest})
  public void clickChoiceNewest(){
    if(guard.isFastClick("clickChoiceNewest")){
      return;
    }

    // Mirror of clickChoiceRecommend: leaving ranking mode marks the newest tab as selected.
    if (topicListPresenter.isRankingMode()){
      mTvTabNewest.setTextColor(ContextCompat.getColor(hostActivity,R.color.blue33));
      mTvTabNewest.getPaint().setFakeBoldText(true);
      mTvTabRecommend.setTextColor(ContextCompat.getColor(hostActivity,R.color.transportGrey));
      mTvTabRecommend.getPaint().setFakeBoldText(false);
      topicListPresenter.setRankingMode(false);
    }

    onMediaLoaded();
  }

  @Override
  public void onDestroy() {
    try {
      // Exceptions from unregistering are ignored so that super.onDestroy always runs.
      AppDataManager.getInstance().unregister(this);
    } catch (Exception e) {
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    if (mRefreshLayout != null) {
      // Stops any running load-more or refresh indicator when the fragment is paused.
      mRefreshLayout.finishLoadMore();
      mRefreshLayout.finishRefresh();
    }

    super.onPause();
  }

  @OnClick({R.id.rl_sale_list_root})
  public void clickSaleListRoot(){
    if(guard.isFastClick("clickSaleListRoot")){
      return;
    }
    // Both cards open ResourceListActivity, passing 1 here and 2 from the new-list card.
    ResourceListActivity.start(hostActivity,(byte)1);
  }

  @OnClick({R.id.rl_new_list_root})
  public void clickNewList(){
    if(guard.isFastClick("clickNewList")){
      return;
    }
    ResourceListActivity.start(hostActivity,(byte)2);
  }

  @OnClick({R.id.tv_type})
  public void clickTypeArrow(){
    if(guard.isFastClick("clickTypeArrow")){
      return;
    }
    // The presenter shows the tag filter; this fragment only forwards the tap.
    topicListPresenter.showTagFilter();
  }

}
