/*
 * Shows one page of replies for a topic inside the comment pager, either as an evaluation page
 * with a wrapping row of rating values above the list or as a plain comment page. newInstance
 * packs the page kind into the fragment arguments, initData creates the CommunityReplyPresenter,
 * and bindViews hands both lists to it. The presenter then drives the page back through the
 * ReplyView callbacks: the load-more state, the no-more-data footer, and the no-result and
 * network-error panels. Pull-down refresh is turned off, so load-more at the bottom is the only
 * pull gesture that reaches the presenter. Dragging the list posts a bus event to the hosting
 * screen.
 */
package com.belvelix.cgxueba.view.comment.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hwangjr.rxbus.RxBus;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

import event.CommunityEvents;

import app.base.CoreFragment;

import community.comment.CommunityReplyPresenter;

import app.callback4.ReplyView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * One page of the comment pager. It is configured only through the arguments set in newInstance,
 * and it receives pull-to-refresh callbacks through OnLoadMoreListener.
 */
public class BaseCommentFragment extends CoreFragment implements ReplyView, OnLoadMoreListener {

  @BindView(R.id.rcv)
  RecyclerView mRcv;
  @BindView(R.id.refresh_fragment_base_comment)
  CustomSmartRefreshLayout mRefreshLayout;
  @BindView(R.id.rcv_evaluate_rate_value)
  RecyclerView mRcvEvaluateRateValue;
  @BindView(R.id.rl_net_error)
  RelativeLayout mRlNetError;
  @BindView(R.id.rl_root)
  RelativeLayout mRlRoot;
  @BindView(R.id.rl_no_result)
  RelativeLayout mRlNoResult;

  private CommunityReplyPresenter replyPresenter;

  /**
   * topicId and topicUserId are stored alongside the page kind, but only isEvaluate is read back
   * in this class.
   */
  public static BaseCommentFragment newInstance(boolean isEvaluate, int topicId, int topicUserId) {
    Bundle args = new Bundle();
    args.putBoolean("isEvaluate", isEvaluate);
    args.putInt("topicId", topicId);
    args.putInt("topicUserId", topicUserId);
    BaseCommentFragment fragment = new BaseCommentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return 2131558627;
  }

  @Override
  protected void initData() {
    // The presenter is kept both in the base class field and in replyPresenter. bindViews, the
    // retry click and the load-more callback all dereference replyPresenter, so this must run
    // before them.
    presenter = (replyPresenter = new CommunityReplyPresenter(hostActivity, this));
  }

  @Override
  public View getRootView() {
    return mRcv;
  }

  @Override
  protected void bindViews(View view) {
    mRlRoot.setBackground(null);
    mRefreshLayout.setEnableRefresh(false);
    mRefreshLayout.setOnLoadMoreListener(this);
    // Without arguments the page falls back to evaluation mode.
    boolean isEvaluate = getArguments() != null ? getArguments().getBoolean("isEvaluate") : true;
    if (isEvaluate) {
      // Evaluation pages get equal left and right padding. They also get a flex row that lays out
      // rating values left to right, wrapping onto new lines and starting at the left edge.
      mRcv.setPadding(hostActivity.getResources().getDimensionPixelOffset(2131165521), 0,
          hostActivity.getResources().getDimensionPixelOffset(2131165521), 0);
      mRcvEvaluateRateValue.setVisibility(View.VISIBLE);
      FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(hostActivity);
      layoutManager.setFlexDirection(FlexDirection.ROW);
      layoutManager.setJustifyContent(JustifyContent.FLEX_START);
      mRcvEvaluateRateValue.setLayoutManager(layoutManager);
      replyPresenter.initRateList(mRcvEvaluateRateValue);
    }
    // The list is forced to fill its parent, whatever height the layout file gives it.
    mRcv
        .getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
    LinearLayoutManager manager = new LinearLayoutManager(hostActivity);
    mRcv.setLayoutManager(manager);
    replyPresenter.initTopicList(mRcv);
  }

  @Override
  protected void initViews() {
    mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // starting to drag the list resets the input layout
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          // CommentActivity.setInputLayoutVisibility subscribes to this tag on the main thread and
          // drops the event while that activity is paused.
          RxBus.get()
              .post("community_set_input_layout_visible", CommunityEvents.LIST_DRAGGED);
        }
      }
    });
  }

  /**
   * Scrolls the list by dy plus the refresh layout's current vertical offset. For example, dy 300
   * with the layout at y 40 scrolls 340 pixels. Overscroll bounce is switched off around the call
   * so the programmatic scroll does not bounce, then switched back on. Nothing happens once the
   * views have been unbound and are null.
   */
  public void scrollRecyclerBy(int dy) {
    if (mRefreshLayout != null && mRcv != null) {
      mRefreshLayout.setEnableOverScrollBounce(false);
      mRcv.scrollBy(0, (int) (dy + mRefreshLayout.getY()));
      mRefreshLayout.setEnableOverScrollBounce(true);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    mRefreshLayout.autoLoadMore(0, true);
    mRefreshLayout.finishRefresh();
  }

  @Override
  public void onDataLoaded() {
    // Each time new data arrives, the list jumps back to its first item.
    mRcv.scrollToPosition(0);
  }

  @Override
  public void setLoading(boolean b) {
    // Shows or clears the load-more state immediately, with a delay of zero.
    mRefreshLayout.autoLoadMore(0, b);
  }

  @Override
  public void setEmptyState(boolean show) {
    // Sets the footer's no-more-data state, so it reports that nothing more can be loaded while
    // show is true.
    mRefreshLayout.setNoMoreData(show);
  }

  @Override
  public void setNoResultVisibility(int visibility) {
    mRlNoResult.setVisibility(visibility);
  }

  @Override
  public void setNetErrorVisibility(int visibility) {
    mRlNetError.setVisibility(visibility);
  }

  @Override
  public boolean isLoading() {
    return mRlNetError.getVisibility() == View.VISIBLE;
  }

  @OnClick(R.id.tv_error_refresh)
  public void clickErrorRefresh() {
    // The retry button on the network-error panel asks the presenter to start over through
    // onPrepare.
    replyPresenter.onPrepare();
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Loading more at the bottom calls the presenter's reload.
    replyPresenter.reload();
  }

  /**
   * This is not a plain getter: each call toggles the presenter's reply filter and returns the new
   * order type. CommentActivity maps 0, 1 and any other value to three label and icon pairs.
   */
  public byte getOrderType() {
    return replyPresenter.toggleReplyFilter();
  }
}
