/*
 * Connects WithDrawDepositActivity's annotated fields and click handlers to the views under a
 * given root. The constructor looks up each required view by id and type. It keeps the two
 * clickable views so unbind can detach their listeners, and unbind undoes all of it once.
 */
package com.belvelix.cgxueba.view.personal.learn_coin;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

public class WithDrawDepositActivity_ViewBinding implements Unbinder {
  private WithDrawDepositActivity target;

  private View withDrawMoneyView;

  private View rebackView;

  /**
   * Each lookup fails with an exception naming the quoted field or method if the id is absent or
   * the view has the wrong type.
   */
  public WithDrawDepositActivity_ViewBinding(final WithDrawDepositActivity target, View source) {
    this.target = target;

    View view;
    target.mRlTbRoot = Utils.findRequiredViewAsType(source, R.id.rl_tb_root, "field 'mRlTbRoot'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_money_info, "field 'mTvMoneyInfo'", CustomRichTextView.class);
    target.mTvAlipayAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account_title, "field 'mTvAlipayAccountTitle'", CustomRichTextView.class);
    target.mWithDrawAlipayAccountEdt = Utils.findRequiredViewAsType(source, R.id.with_draw_alipay_account_edt, "field 'mWithDrawAlipayAccountEdt'", EditText.class);
    target.mTvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'mTvAmountTitle'", CustomRichTextView.class);
    target.mWithDrawRcv = Utils.findRequiredViewAsType(source, R.id.with_draw_rcv, "field 'mWithDrawRcv'", RecyclerView.class);
    target.mWithDrawRemarkTv = Utils.findRequiredViewAsType(source, R.id.with_draw_remark_tv, "field 'mWithDrawRemarkTv'", TextView.class);
    // The withdraw button is both a bound field and a click target, so one lookup serves both
    // before it is cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_with_draw_money, "field 'mTvWithDrawMoney' and method 'withDrawMoney'");
    target.mTvWithDrawMoney = Utils.castView(view, R.id.tv_with_draw_money, "field 'mTvWithDrawMoney'", TextView.class);
    withDrawMoneyView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // on top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withDrawMoney(v);
      }
    });
    // The back view is only a click target, so it is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.reback, "method 'reback'");
    rebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reback(v);
      }
    });
  }

  /**
   * May be called once; a second call throws because target is already null. Clears every bound
   * field and removes both click listeners, so the views no longer refer to the activity.
   */
  @Override
  public void unbind() {
    WithDrawDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTbRoot = null;
    target.mTvTitle = null;
    target.mTvMoneyInfo = null;
    target.mTvAlipayAccountTitle = null;
    target.mWithDrawAlipayAccountEdt = null;
    target.mTvAmountTitle = null;
    target.mWithDrawRcv = null;
    target.mWithDrawRemarkTv = null;
    target.mTvWithDrawMoney = null;

    withDrawMoneyView.setOnClickListener(null);
    withDrawMoneyView = null;
    rebackView.setOnClickListener(null);
    rebackView = null;
  }
}
