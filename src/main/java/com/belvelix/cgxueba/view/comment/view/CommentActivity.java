/*
 * Hosts the comment screen: a tabbed ViewPager of BaseCommentFragment pages plus one shared
 * CommunityInputLayout for writing replies. handleIntent reads the topic and mode from the Intent
 * built by start. loadData then builds one or two pages and selects the starting one. The
 * page-change listener keeps evaluateOrComment and inputType in step with the visible page, hiding
 * the input on the evaluation page and showing it on the comment page. Bus events on the
 * input-visibility tag, including the drag event from each page's list, reset, retarget or open
 * the input, and can scroll the current page so the replied-to item lines up with it.
 */
package com.belvelix.cgxueba.view.comment.view;

import adapter.TabPagerAdapter2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import event.InputEvent;
import event.MsgCountEvent;

import app.base.CoreFragment;

import app.util.AppHelper;

import app.util2.UploadCache;

import app.util2.UrlRouter;

import scroller.FixedSpeedScroller;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.androidbaseconfig.view.BaseFragmentActivity;
import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class CommentActivity extends BaseFragmentActivity {


  @BindView(R.id.input_layout)
  CommunityInputLayout mInputLayout;
  @BindView(R.id.tv_reback)
  TextView mTvReback;
  @BindView(R.id.tv_order)
  TextView mTvOrder;
  @BindView(R.id.sliding_tab)
  CustomSlidingTabLayout mSlidingTab;
  @BindView(R.id.vp)
  ViewPager mVp;
  private TabPagerAdapter2 pagerAdapter;
  /**
   * Input type for the reply target: 3 while the evaluation page is selected and 17 for the
   * comment page. It is reassigned in loadData and whenever a page is selected.
   */
  private int inputType = 3;//评论类型
  private boolean showEvaluate;//展示测评
  private int topicId;//评论,测评类型id
  private int replyUserId;//回复人id
  /**
   * True while the evaluation page is selected; it decides whether the input layout is hidden.
   */
  private boolean evaluateOrComment;

  @Override
  protected int getLayoutId() {
    return 2131558447;
  }

  @Subscribe(tags = {@Tag("community_refresh_msg_count")}, thread = EventThread.MAIN_THREAD)
  public void changeTitle(MsgCountEvent e) {
    throw null;
  }

  @Subscribe(tags = {@Tag("community_set_input_layout_visible")}, thread = EventThread.MAIN_THREAD)
  public void setInputLayoutVisibility(InputEvent event) {

    // Events that arrive while the activity is paused are dropped without touching the input.
    if (paused) {
      return;
    }

    mInputLayout.setCompleteSend(event.isCompleteSend());

    // A location of Integer.MAX_VALUE carries no item position and only resets the input. On the
    // evaluation page the input is hidden. On the comment page, if the input still targets this
    // topic, a completed send clears and retargets it, full input mode gets reset(false, true) and
    // is retargeted, and otherwise only the keyboard is hidden. If it targeted something else, it
    // is reset to the topic and the saved draft is restored.
    if (event.getLocationY() == Integer.MAX_VALUE) {
      if (evaluateOrComment) {
        mInputLayout.setVisibility(View.GONE);
      } else {
        if (mInputLayout.isSameTarget(inputType, topicId)) {
          if (event.isCompleteSend()) {
            mInputLayout.reset(true, true);
            mInputLayout.setReplyTarget(inputType, topicId, replyUserId);
          } else if (mInputLayout.isFullInputMode()) {
            mInputLayout.reset(false, true);
            mInputLayout.setReplyTarget(inputType, topicId, replyUserId);
          } else {
            AppHelper.hideKeyboard(activity);
          }
        } else {
          mInputLayout.reset(true, true);
          mInputLayout.setReplyTarget(inputType, topicId, replyUserId);
          mInputLayout.restoreDraft();
        }
      }
    } else {
      // Any other location targets a specific reply. If the draft is the same, only the keyboard
      // reopens. Otherwise the draft is replaced, the input is shown with the reply name in its
      // hint when there is one, and the list is scrolled afterwards.
      if (mInputLayout.isSameDraft(event)) {
        mInputLayout.showKeyboard();
      } else {
        mInputLayout.reset(true, false);
        mInputLayout.setDraft(event);
        mInputLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(event.getReplyName())) {
          mInputLayout
              .setHint(activity.getString(2131821592, event.getReplyName()));
        }
        // scrollToEvent reads the input layout's current Y, so it runs 200 ms later rather than
        // straight after the input is made visible.
        mInputLayout.postDelayed(() -> scrollToEvent(event), 200);
      }
    }
  }

  /**
   * The distance is the event's Y minus the input layout's top measured from the pager. For
   * example, location 1500 with the input at y 1400 and the pager at y 200 gives 1500 - 1200 =
   * 300, and the fragment then adds its refresh layout offset. The cast holds because loadData
   * puts only BaseCommentFragment pages into fragments.
   */
  private void scrollToEvent(InputEvent event) {
    BaseCommentFragment fragment = (BaseCommentFragment) fragments.get(mVp.getCurrentItem());
    int dy = event.getLocationY() - (int) (mInputLayout.getY() - mVp.getY());
    fragment.scrollRecyclerBy(dy);
  }

  /**
   * Returns without starting anything when UrlRouter.requireLogin reports that login is needed.
   * The Intent always sets intent_show_evaluate to true, so screens opened here have both pages.
   * topicUserId travels under the replyUserId key.
   */
  public static void start(Context activity, int topicUserId, int topicId, boolean evaluateOrComment) {

    if (UrlRouter.requireLogin(activity)) {
      return;
    }

    Intent intent = new Intent(activity, CommentActivity.class);
    intent.putExtra("intent_show_evaluate", true);
    intent.putExtra("evaluate_or_comment", evaluateOrComment);
    intent.putExtra("topicId", topicId);
    intent.putExtra("replyUserId", topicUserId);
    BaseFragmentActivity.startActivityWithAnim(activity, intent);
  }

  @Override
  protected void loadData() {
    {
      // Measures the back button with no size limits, so its measured size is known before the
      // first layout pass.
      int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      mTvReback.measure(measureSpec, measureSpec);
    }

    String[] mTitles;
    List<Fragment> list = new ArrayList<>();

    // With two pages, index 0 is the evaluation page and index 1 the comment page. With one page,
    // index 0 is the comment page. clickCommentOrder and scrollToEvent look pages up by these
    // indices.
    if (showEvaluate) {
      BaseCommentFragment evaluateFragment = BaseCommentFragment.newInstance(true, topicId, replyUserId);
      list.add(evaluateFragment);
      fragments.put(0, evaluateFragment);

      mTitles = new String[]{getString(2131820923), getString(2131821217)};
      inputType = evaluateOrComment ? 3 : 17;
      CoreFragment commentFragment = BaseCommentFragment.newInstance(false, topicId, replyUserId);
      commentFragment.setFirstResume(true);
      list.add(commentFragment);
      fragments.put(1, commentFragment);
    } else {
      mTitles = new String[]{getString(2131821217)};
      inputType = 17;
      mSlidingTab.setTextSelectColor(ContextCompat.getColor(activity, 2131099701));
      mSlidingTab.setIndicatorColor(ContextCompat.getColor(activity, 2131100091));

      BaseCommentFragment commentFragment = BaseCommentFragment.newInstance(false, topicId, replyUserId);
      list.add(commentFragment);
      fragments.put(0, commentFragment);
    }

    pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), list, mTitles);
    mVp.setAdapter(pagerAdapter);

    mSlidingTab.setViewPager(mVp);

    bindViewPager(mVp);

    // Opening in evaluation mode hides the order button and starts on page 0; otherwise the pager
    // starts on page 1.
    if (showEvaluate) {
      if (evaluateOrComment) {
        mTvOrder.setVisibility(View.GONE);
      }
      mVp.setCurrentItem(evaluateOrComment ? 0 : 1);
    }

    FixedSpeedScroller.attach(activity, mVp);
    // On the comment page the target is set again inside updateInputLayout. Passing false skips
    // the reset on first load.
    mInputLayout.setReplyTarget(inputType, topicId, replyUserId);
    updateInputLayout(false);
  }

  @Override
  protected void initData() {
    mInputLayout.addLayoutListener(this);
    mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {

      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Index 0 switches to evaluation mode with input type 3, and any other index to comment
        // mode with 17. The input is then reset and retargeted if it is shown.
        evaluateOrComment = position == 0;
        inputType = evaluateOrComment ? 3 : 17;
        updateInputLayout(true);
        // The order button is visible only on the comment page: index 1 with two pages, index 0
        // with one.
        mTvOrder.setVisibility(showEvaluate && position == 1 || !showEvaluate && position == 0 ? View.VISIBLE : View.GONE);
      }
    });
  }

  @OnClick(R.id.tv_order)
  public void clickCommentOrder() {//评论排序

    // Throttled by key, so a fast second tap does not toggle the order twice.
    if (actionThrottle.isFastClick("clickCommentOrder")) {
      return;
    }
    // The index showEvaluate ? 1 : 0 always picks the comment page, whatever the local name says.
    // Type 0 and type 1 each get their own label and icon, and any other value gets the third
    // pair.
    BaseCommentFragment evaluateFragment = (BaseCommentFragment) fragments.get(showEvaluate ? 1 : 0);
    byte type = evaluateFragment.getOrderType();
    mTvOrder.setText(type == 0 ? 2131820873 : type == 1 ? 2131820885 : 2131820922);
    mTvOrder.setCompoundDrawablesWithIntrinsicBounds(type == 0 ? 2131624444 : type == 1 ? 2131624446 : 2131624445, 0, 0, 0);
  }

  @OnClick(R.id.tv_reback)
  public void clickReback() {
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    mInputLayout.handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    mInputLayout.removeLayoutListener(this);
    // The layout listener added in initData is removed and the current draft saved before
    // teardown.
    mInputLayout.saveDraft();

    // Any exception from unregistering is swallowed, so the upload cache reset and super.onDestroy
    // still run.
    try {
      RxBus.get().unregister(this);
    } catch (Exception e) {
    }

    UploadCache.getInstance().reset();
    super.onDestroy();
  }

  @Override
  protected void handleIntent() {
    super.handleIntent();
    // With the extras missing, the screen starts in evaluation mode and shows only the comment
    // page, and topicId and replyUserId default to -1.
    evaluateOrComment = getIntent().getBooleanExtra("evaluate_or_comment", true);
    showEvaluate = getIntent().getBooleanExtra("intent_show_evaluate", false);
    topicId = getIntent().getIntExtra("topicId", -1);
    replyUserId = getIntent().getIntExtra("replyUserId", -1);
  }

  @Override
  protected void initViews() {
    // Registers the bus subscribers of this activity; onDestroy unregisters them.
    RxBus.get().register(this);
  }

  /**
   * On the evaluation page the input is only hidden. On the comment page it is optionally reset,
   * pointed at the topic with the current inputType, and shown.
   */
  private void updateInputLayout(boolean needReset) {
    if (evaluateOrComment) {
      mInputLayout.setVisibility(View.GONE);
    } else {
      if (needReset) {
        mInputLayout.reset(true, true);
      }
      mInputLayout.setReplyTarget(inputType, topicId, replyUserId);
      mInputLayout.applyVisibility(View.VISIBLE, false);
    }
  }
}
