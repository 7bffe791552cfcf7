/*
 * Lets a user rate an order as praise, middle or poor, write text alongside a picture grid, and
 * publish the result as a reply. dispatchIntent reads the order id, and initComponents creates the
 * image picker helper that also serves as the base presenter. bindEvents sets the titles, builds
 * the three-column picture grid and wires a ReplyPublisher whose success callback hides the
 * keyboard, shows the success view and posts the new reply on a bus tag. The three rating rows
 * share evaluateType, which updateRatingViews turns into backgrounds and icons, and clickPublish
 * packs it with the text into a ReplyEvent.
 */
package com.belvelix.cgxueba.view.comment.view;

import app.community.ImagePickerHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.util.ViewUtils;
import util.ScreenUtils;

import event.ReplyEvent;

import app.util.AppHelper;

import app.view.BaseLoadingView;

import app.community.reply3.ReplyPublisher;

import net.evmedor.androidbaseconfig.view.BaseActivity;

public class EvaluateActivity extends BaseActivity implements BaseLoadingView {

  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_input_title)
  CustomRichTextView mTvInputTitle;
  @BindView(R.id.rl_rating_value)
  RelativeLayout mRgState;
  @BindView(R.id.et_input)
  EditText mEtInput;
  @BindView(R.id.rcv_pic)
  RecyclerView mRcvPic;
  @BindView(R.id.rb_praise)
  TextView mRbPraise;
  @BindView(R.id.rl_rb_praise_root)
  RelativeLayout mRlPraiseRoot;
  @BindView(R.id.rl_rb_middle_rating_root)
  RelativeLayout mRlMiddleRoot;
  @BindView(R.id.rb_middle_rating)
  TextView mRbMiddleRating;
  @BindView(R.id.rl_poor_assessment_root)
  RelativeLayout mRlPoorRoot;
  @BindView(R.id.rb_poor_assessment)
  TextView mRbPoorAssessment;
  @BindView(R.id.tv_evaluate_success)
  TextView mTvEvaluateSuccess;
  @BindView(R.id.sv)
  ScrollView mSv;
  @BindView(R.id.rl_evaluate_root)
  RelativeLayout mRlRoot;
  private int orderId;
  private ImagePickerHelper picAdapter;
  private ReplyPublisher replyPublisher;
  /**
   * Rating value: 0 poor, 1 middle, 2 praise. It starts at 2.
   */
  private int evaluateType = 2;

  @Override
  protected int getLayoutId() {
    return 2131558464;
  }

  /**
   * While the input can still scroll its own text, the parent chain is told not to intercept, so
   * the drag scrolls the text instead of the ScrollView; ACTION_UP releases that request.
   * Returning false lets the EditText handle the touch itself.
   */
  private boolean handleInputTouch(View v, MotionEvent event) {
    if (ViewUtils.canScroll(mEtInput)) {
      v.getParent().requestDisallowInterceptTouchEvent(true);
      if (event.getAction() == MotionEvent.ACTION_UP) {
        v.getParent().requestDisallowInterceptTouchEvent(false);
      }
    }
    return false;
  }

  @Override
  protected void initViews() {
    // Only sets the inherited status bar colour; the view wiring happens in bindEvents and
    // initData.
    statusBarColor = 2131099816;
  }

  public static void start(Context context, int orderId) {
    Intent intent = new Intent(context, EvaluateActivity.class);
    intent.putExtra("orderId", orderId);
    startActivitySafely(context, intent);
  }

  @Override
  protected void initComponents() {
    // The picker helper is stored both as the base presenter and as picAdapter, which initPicGrid
    // and onActivityResult use.
    presenter = (picAdapter = new ImagePickerHelper(this));
  }

  @Override
  protected void bindEvents() {
    mTvTitle.setText(2131821144);
    mTvInputTitle.appendText("*", ContextCompat.getColor(activity, 2131099842));
    initPicGrid();
    replyPublisher = new ReplyPublisher(this, this);
    // Only onPublished is overridden; the other callbacks keep the adapter's behaviour.
    replyPublisher.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
      @Override
      public void onPublished(ReplyEvent event) {
        AppHelper.hideKeyboard(activity);
        mTvEvaluateSuccess.setVisibility(View.VISIBLE);
        // The published reply is posted on the resource_detail_add_evaluate tag for any
        // subscriber.
        RxBus.get()
            .post("resource_detail_add_evaluate", event);
      }
    });
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void initData() {
    mSv.setOnTouchListener((v, event) -> handleScrollTouch(v, event));
    mEtInput.setOnTouchListener((v, event) -> handleInputTouch(v, event));
  }

  /**
   * Any touch on the scroll view hides the keyboard, and returning false keeps normal scrolling.
   */
  private boolean handleScrollTouch(View v, MotionEvent event) {
    AppHelper.hideKeyboard(activity);
    return false;
  }

  /**
   * Each cell is one third of the screen width after a fixed dimension is subtracted. For example,
   * a 1080 px screen with a 60 px dimension gives (1080 - 60) / 3 = 340 px, and integer division
   * drops any remainder. Nested scrolling is off, so the grid moves with the outer ScrollView.
   */
  protected void initPicGrid() {
    GridLayoutManager layoutManager =
        new GridLayoutManager(activity, 3);
    mRcvPic.setLayoutManager(layoutManager);
    int w = ScreenUtils.getScreenWidth(activity)
        - activity.getResources().getDimensionPixelSize(2131165569);
    picAdapter.setupRecycler(mRcvPic, w / 3);
    picAdapter.setShowAddButton(false);
    picAdapter.setLayoutMode(6);
    mRcvPic.setNestedScrollingEnabled(false);
  }

  @OnClick(R.id.back)
  public void clickBack() {
    finish();
  }

  @OnClick(R.id.rl_rb_middle_rating_root)
  public void clickMiddle() {
    evaluateType = 1;
    updateRatingViews();
  }

  @OnClick(R.id.rl_poor_assessment_root)
  public void clickPoor() {
    evaluateType = 0;
    updateRatingViews();
  }

  @OnClick(R.id.rl_rb_praise_root)
  public void clickPraise() {
    evaluateType = 2;
    updateRatingViews();
  }

  @OnClick(R.id.tv_publish)
  public void clickPublish() {

    // Throttled by key, so a double tap does not publish twice.
    if (helper.isFastClick("clickPublish")) {
      return;
    }

    // The event is filled at tap time with the rating, the trimmed text, the order id, parent id
    // -1 and source type 1. ReplyPublisher does the sending and reports back through the callback
    // set in bindEvents.
    ReplyEvent replyEvent = new ReplyEvent();
    replyEvent.setRatingType(evaluateType);
    replyEvent.setParentId(-1);
    replyEvent.setContent(mEtInput.getText().toString().trim());
    replyEvent.setOrderId(orderId);
    replyEvent.setSourceType(1);
    replyPublisher.publish(replyEvent);
  }

  /**
   * The selected option's row gets one background and the other two rows get another. Each
   * option's icon switches between a selected and an unselected drawable. Values outside 0 to 2
   * change nothing.
   */
  private void updateRatingViews() {
    switch (evaluateType) {
      case 0:
        mRlPraiseRoot.setBackgroundResource(2131231167);
        mRlMiddleRoot.setBackgroundResource(2131231167);
        mRlPoorRoot.setBackgroundResource(2131231088);
        mRbPraise.setCompoundDrawablesWithIntrinsicBounds(0, 2131624158,
            0, 0);
        mRbMiddleRating.setCompoundDrawablesWithIntrinsicBounds(0,
            2131624160, 0, 0);
        mRbPoorAssessment.setCompoundDrawablesWithIntrinsicBounds(0,
            2131624155, 0, 0);
        break;
      case 1:
        mRlPraiseRoot.setBackgroundResource(2131231167);
        mRlMiddleRoot.setBackgroundResource(2131231088);
        mRlPoorRoot.setBackgroundResource(2131231167);
        mRbPraise.setCompoundDrawablesWithIntrinsicBounds(0, 2131624158, 0,
            0);
        mRbMiddleRating.setCompoundDrawablesWithIntrinsicBounds(0,
            2131624159, 0, 0);
        mRbPoorAssessment.setCompoundDrawablesWithIntrinsicBounds(0,
            2131624156, 0, 0);
        break;
      case 2:
        mRlPraiseRoot.setBackgroundResource(2131231088);
        mRlMiddleRoot.setBackgroundResource(2131231167);
        mRlPoorRoot.setBackgroundResource(2131231167);
        mRbPraise.setCompoundDrawablesWithIntrinsicBounds(0, 2131624157, 0,
            0);
        mRbMiddleRating.setCompoundDrawablesWithIntrinsicBounds(0,
            2131624160, 0, 0);
        mRbPoorAssessment.setCompoundDrawablesWithIntrinsicBounds(0,
            2131624156, 0, 0);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results are passed on to the picker helper after the base class has handled them.
    picAdapter.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void dispatchIntent() {
    super.dispatchIntent();
    // A missing extra leaves orderId at -1, and that value is sent with the published reply.
    orderId = getIntent().getIntExtra("orderId", -1);
  }

  @Override
  public View getRootView() {
    return mRlRoot;
  }
}
