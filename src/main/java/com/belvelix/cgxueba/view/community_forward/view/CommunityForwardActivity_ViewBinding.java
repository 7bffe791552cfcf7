/*
 * Binds CommunityForwardActivity's view fields and three click handlers to views found in a source
 * layout, and releases them again. The constructor looks up each view by resource id and stores it
 * in the matching activity field. The publish, back and @ views also get debounced click listeners
 * that call clickPublish, clickReback and clickAt. Those three clickable views are also kept in
 * this object so unbind can detach their listeners after it has nulled the activity's fields. The
 * constructor has to run before unbind, and unbind works only once.
 */
package com.belvelix.cgxueba.view.community_forward.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import net.evmedor.androidbaseconfig.widget.rich.RichEditText;

public class CommunityForwardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the bindings as already released, so a
   * second unbind throws.
   */
  private CommunityForwardActivity target;

  /**
   * Held only so unbind can remove its click listener; it is the same view the activity receives
   * as mTvPublish.
   */
  private View publishView;

  private View rebackView;

  private View atView;

  /**
   * Every lookup here is required: a missing id or a view of the wrong type throws at once, with
   * the quoted field or method description in the message, so the source layout must contain every
   * id below.
   */
  public CommunityForwardActivity_ViewBinding(final CommunityForwardActivity target,
      View source) {
    this.target = target;
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tb_center, "field 'mTvTitle'", TextView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", RichEditText.class);
    // Found as a plain View first because this one view serves both the mTvPublish field and the
    // clickPublish handler; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'clickPublish'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    this.publishView = view;
    // Taps go through ButterKnife's debouncing listener, so rapid repeated taps do not each reach
    // clickPublish.
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View p0) {
      target.clickPublish();
     }
    });
    // From here to the news fields, views are bound without handlers: the label picker, the
    // forwarded item's base info, a resource card, a single-image news card and a three-image news
    // card.
    target.mTvLabelTitle = Utils.findRequiredViewAsType(source, R.id.tv_label_title, "field 'mTvLabelTitle'", TextView.class);
    target.mTvLabelChoose = Utils.findRequiredViewAsType(source, R.id.tv_label_choose, "field 'mTvLabelChoose'", TextView.class);
    target.mRcvLabel = Utils.findRequiredViewAsType(source, R.id.rcv_label, "field 'mRcvLabel'", RecyclerView.class);
    target.mForwardBaseInfo = Utils.findRequiredViewAsType(source, R.id.cons_base_forward, "field 'mForwardBaseInfo'", ConstraintLayout.class);
    target.mTvDeleteStatus = Utils.findRequiredViewAsType(source, R.id.tv_forward_status, "field 'mTvDeleteStatus'", TextView.class);
    target.mForwardImg = Utils.findRequiredViewAsType(source, R.id.img_forward, "field 'mForwardImg'", ImageView.class);
    target.mForwardNameContent = Utils.findRequiredViewAsType(source, R.id.tv_title_forward, "field 'mForwardNameContent'", CustomRichTextView.class);
    target.mForwardType = Utils.findRequiredViewAsType(source, R.id.tv_type_forward, "field 'mForwardType'", TextView.class);
    target.mForwardTime = Utils.findRequiredViewAsType(source, R.id.tv_forward_time, "field 'mForwardTime'", TextView.class);
    target.mResourceInfoRoot = Utils.findRequiredViewAsType(source, R.id.cons_resource_info, "field 'mResourceInfoRoot'", ConstraintLayout.class);
    target.mResourceImg = Utils.findRequiredViewAsType(source, R.id.img_course, "field 'mResourceImg'", ImageView.class);
    target.mTvResourceTitle = Utils.findRequiredViewAsType(source, R.id.tv_resource_title, "field 'mTvResourceTitle'", TextView.class);
    target.mTvResourceSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_resource_count, "field 'mTvResourceSaleCount'", TextView.class);
    target.mTvResourceMoney = Utils.findRequiredViewAsType(source, R.id.tv_resource_money, "field 'mTvResourceMoney'", TextView.class);
    target.mNewsRoot = Utils.findRequiredViewAsType(source, R.id.cons_news_single, "field 'mNewsRoot'", ConstraintLayout.class);
    target.mNewsImg = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'mNewsImg'", ImageView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsDescription = Utils.findRequiredViewAsType(source, R.id.tv_news_desc, "field 'mNewsDescription'", TextView.class);
    target.mNewsBrowser = Utils.findRequiredViewAsType(source, R.id.tv_news_browser, "field 'mNewsBrowser'", TextView.class);
    target.mNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'mNewsTime'", TextView.class);
    target.mNewsBigRoot = Utils.findRequiredViewAsType(source, R.id.cons_news_mult, "field 'mNewsBigRoot'", ConstraintLayout.class);
    target.mNewsBigImg = Utils.findRequiredViewAsType(source, R.id.img_news_first, "field 'mNewsBigImg'", ImageView.class);
    target.mNewsBigImgSecond = Utils.findRequiredViewAsType(source, R.id.img_news_second, "field 'mNewsBigImgSecond'", ImageView.class);
    target.mNewsBigImgThird = Utils.findRequiredViewAsType(source, R.id.img_news_third, "field 'mNewsBigImgThird'", ImageView.class);
    target.mNewsBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_big_title, "field 'mNewsBigTitle'", TextView.class);
    target.mNewsBigDescription = Utils.findRequiredViewAsType(source, R.id.tv_big_desc, "field 'mNewsBigDescription'", TextView.class);
    target.mNewsBigBrowser = Utils.findRequiredViewAsType(source, R.id.tv_big_browser, "field 'mNewsBigBrowser'", TextView.class);
    target.mNewsBigTime = Utils.findRequiredViewAsType(source, R.id.tv_big_time, "field 'mNewsBigTime'", TextView.class);
    // The back view has no activity field, so only this binding holds it, through rebackView, for
    // unbind to detach.
    view = Utils.findRequiredView(source, R.id.ll_tb_left, "method 'clickReback'");
    this.rebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View p0) {
      target.clickReback();
     }
    });
    // Like the back view, the @ view is bound only for its click handler and is remembered in
    // atView alone.
    view = Utils.findRequiredView(source, R.id.ll_at, "method 'clickAt'");
    this.atView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View p0) {
      target.clickAt();
     }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be nulled first; a later call then finds null and
    // throws instead of clearing twice.
    CommunityForwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // After this the activity no longer holds these views, and calling a method on any of them
    // throws NullPointerException.
    target.mTvTitle = null;
    target.mEtInput = null;
    target.mTvPublish = null;
    target.mTvLabelTitle = null;
    target.mTvLabelChoose = null;
    target.mRcvLabel = null;
    target.mForwardBaseInfo = null;
    target.mTvDeleteStatus = null;
    target.mForwardImg = null;
    target.mForwardNameContent = null;
    target.mForwardType = null;
    target.mForwardTime = null;
    target.mResourceInfoRoot = null;
    target.mResourceImg = null;
    target.mTvResourceTitle = null;
    target.mTvResourceSaleCount = null;
    target.mTvResourceMoney = null;
    target.mNewsRoot = null;
    target.mNewsImg = null;
    target.mNewsTitle = null;
    target.mNewsDescription = null;
    target.mNewsBrowser = null;
    target.mNewsTime = null;
    target.mNewsBigRoot = null;
    target.mNewsBigImg = null;
    target.mNewsBigImgSecond = null;
    target.mNewsBigImgThird = null;
    target.mNewsBigTitle = null;
    target.mNewsBigDescription = null;
    target.mNewsBigBrowser = null;
    target.mNewsBigTime = null;
    // Listeners are removed before the views are dropped because each anonymous listener captures
    // the final target, which would keep the activity reachable from the view.
    this.publishView.setOnClickListener(null);
    this.publishView = null;
    this.rebackView.setOnClickListener(null);
    this.rebackView = null;
    this.atView.setOnClickListener(null);
    this.atView = null;
  }
}
