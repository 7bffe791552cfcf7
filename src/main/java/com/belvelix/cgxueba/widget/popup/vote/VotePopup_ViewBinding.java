/*
 * Connects a VotePopup to its inflated layout through Butter Knife. The constructor looks up each
 * view in source by id, stores it in the matching target field, and attaches listeners that call
 * clickSure, longClickVote, clickClose and clickGift on the target. The four views that carry
 * listeners are also kept here so unbind can detach them. unbind may run only once. It clears
 * every bound field and listener so the views no longer point back to the popup.
 */
package com.belvelix.cgxueba.widget.popup.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;
import com.belvelix.cgxueba.widget.number.NumberUpgradeView;

public class VotePopup_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null value is how a second unbind call is detected.
   */
  private VotePopup target;

  /**
   * This and the other view fields hold only the views that got listeners, so that unbind can
   * remove those listeners.
   */
  private View viewVote;

  private View viewCloseOther;

  private View viewClose;

  private View viewGift;

  public VotePopup_ViewBinding(final VotePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source. The
    // quoted text names the field or method in that error.
    target.mTvVoteTitle = Utils.findRequiredViewAsType(source, R.id.popup_vote_tv_vote_title, "field 'mTvVoteTitle'", TextView.class);
    // One view serves both as the mTvVote field and as the target of the click and long-click
    // handlers, so it is looked up once and cast separately.
    view = Utils.findRequiredView(source, R.id.popup_vote_tv_vote, "field 'mTvVote', method 'clickSure', and method 'longClickVote'");
    target.mTvVote = Utils.castView(view, R.id.popup_vote_tv_vote, "field 'mTvVote'", TextView.class);
    viewVote = view;
    // Butter Knife's debouncing listener ignores a click that arrives before clicks are re-enabled
    // on the main thread. The flag that controls this is shared by all debounced listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSure();
      }
    });
    // If longClickVote returns true, the long press is consumed and Android does not also deliver
    // a click to clickSure.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickVote();
      }
    });
    target.mSvContentRoot = Utils.findRequiredViewAsType(source, R.id.popup_vote_sv_content_root, "field 'mSvContentRoot'", NestedScrollView.class);
    target.mTvLongClickTip = Utils.findRequiredViewAsType(source, R.id.popup_vote_tv_long_click_tip, "field 'mTvLongClickTip'", TextView.class);
    target.mTvReceiveGift = Utils.findRequiredViewAsType(source, R.id.popup_vote_tv_receive_gift, "field 'mTvReceiveGift'", TextView.class);
    // This view is bound as a plain View, with no type check.
    target.mTvReceiveGiftPoint = Utils.findRequiredView(source, R.id.popup_vote_tv_receive_gift_point, "field 'mTvReceiveGiftPoint'");
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.popup_vote_iv_vote_user_head, "field 'mIvUserHead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.popup_vote_tv_vote_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserRank = Utils.findRequiredViewAsType(source, R.id.popup_vote_tv_user_rank, "field 'mTvUserRank'", CustomRichTextView.class);
    target.mUserNumberUpgrade = Utils.findRequiredViewAsType(source, R.id.popup_vote_user_rank_number_upgrade, "field 'mUserNumberUpgrade'", NumberUpgradeView.class);
    target.mTvUserDistanceToPre = Utils.findRequiredViewAsType(source, R.id.popup_vote_user_tv_distance_to_pre, "field 'mTvUserDistanceToPre'", TextView.class);
    target.mTvReceiveCouponTitle = Utils.findRequiredViewAsType(source, R.id.popup_vote_tv_receive_coupon_title, "field 'mTvReceiveCouponTitle'", TextView.class);
    target.mTvReceiveCouponTip = Utils.findRequiredViewAsType(source, R.id.popup_vote_tv_receive_coupon_tip, "field 'mTvReceiveCouponTip'", TextView.class);
    target.mTvReceiveTime = Utils.findRequiredViewAsType(source, R.id.popup_vote_tv_receive_time, "field 'mTvReceiveTime'", TextView.class);
    target.mSvReceive = Utils.findRequiredViewAsType(source, R.id.popup_vote_sv_receive, "field 'mSvReceive'", NestedScrollView.class);
    target.mRcvCoin = Utils.findRequiredViewAsType(source, R.id.popup_vote_rcv_coin, "field 'mRcvCoin'", RecyclerView.class);
    target.mRcvCoupon = Utils.findRequiredViewAsType(source, R.id.popup_vote_rcv_coupon, "field 'mRcvCoupon'", RecyclerView.class);
    target.mTvErrorView = Utils.findRequiredViewAsType(source, R.id.popup_vote_tv_error_view, "field 'mTvErrorView'", TextView.class);
    // Both close views are wired to the same clickClose method.
    view = Utils.findRequiredView(source, R.id.popup_vote_iv_close_vote_other, "method 'clickClose'");
    viewCloseOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_vote_iv_close_vote, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    // The gift row is clickable only as a whole, and it has no field on the target.
    view = Utils.findRequiredView(source, R.id.popup_vote_ll_vote_gift, "method 'clickGift'");
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGift();
      }
    });
  }

  @Override
  public void unbind() {
    VotePopup target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the popup from holding views after it is torn down.
    target.mTvVoteTitle = null;
    target.mTvVote = null;
    target.mSvContentRoot = null;
    target.mTvLongClickTip = null;
    target.mTvReceiveGift = null;
    target.mTvReceiveGiftPoint = null;
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mTvUserRank = null;
    target.mUserNumberUpgrade = null;
    target.mTvUserDistanceToPre = null;
    target.mTvReceiveCouponTitle = null;
    target.mTvReceiveCouponTip = null;
    target.mTvReceiveTime = null;
    target.mSvReceive = null;
    target.mRcvCoin = null;
    target.mRcvCoupon = null;
    target.mTvErrorView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the popup alive.
    viewVote.setOnClickListener(null);
    viewVote.setOnLongClickListener(null);
    viewVote = null;
    viewCloseOther.setOnClickListener(null);
    viewCloseOther = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
  }
}
