/*
 * Looks up the reward screen's widgets inside a root view, stores them in the activity's fields
 * and routes their click and checked-change events to the activity's handler methods, using
 * ButterKnife's helpers. The constructor does all the lookups and listener wiring at once. unbind
 * later nulls the activity fields and detaches every listener through the views kept in this
 * object's fields. unbind may run only once per binding; a second call throws.
 */
package com.belvelix.cgxueba.view.community_detail.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddRewardActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields and handlers are wired; a null value marks that unbind has already run.
   */
  private AddRewardActivity activity;

  /**
   * Each of these view fields keeps the widget that received a listener, so unbind can detach it
   * without going through the activity's fields, which it clears first.
   */
  private View coin5View;

  private View coin10View;

  private View coin15View;

  private View coin20View;

  private View coin25View;

  /**
   * The radio views are stored as plain View and cast back to CompoundButton when their listener
   * is removed in unbind.
   */
  private View coinRadioView;

  private View wechatRadioView;

  private View aliRadioView;

  /**
   * The back and confirm widgets have no activity field, so these two fields are the only
   * references through which their listeners can be removed.
   */
  private View backView;

  private View sureView;

  /**
   * Every lookup is required, so the layout under view must contain all thirteen ids, or
   * construction fails with the quoted field or method name in the error.
   */
  public AddRewardActivity_ViewBinding(AddRewardActivity activity, View view) {
    this.activity = activity;
    activity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    activity.mSv = Utils.findRequiredViewAsType(view, R.id.sv, "field 'mSv'", ScrollView.class);
    // The widget is found as a bare View and then cast, because the same instance feeds both the
    // mTvCoin5 field and the click listener.
    View coin5Button = Utils.findRequiredView(view, R.id.tv_coin5, "field 'mTvCoin5' and method 'clickCoin5'");
    activity.mTvCoin5 = Utils.castView(coin5Button, R.id.tv_coin5, "field 'mTvCoin5'", TextView.class);
    coin5View = coin5Button;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched, so a quick double tap on an amount reaches clickCoin5 once.
    coin5Button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickCoin5();
      }
    });
    View coin10Button = Utils.findRequiredView(view, R.id.tv_coin10, "field 'mTvCoin10' and method 'clickCoin10'");
    activity.mTvCoin10 = Utils.castView(coin10Button, R.id.tv_coin10, "field 'mTvCoin10'", TextView.class);
    coin10View = coin10Button;
    coin10Button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickCoin10();
      }
    });
    View coin15Button = Utils.findRequiredView(view, R.id.tv_coin15, "field 'mTvCoin15' and method 'clickCoin15'");
    activity.mTvCoin15 = Utils.castView(coin15Button, R.id.tv_coin15, "field 'mTvCoin15'", TextView.class);
    coin15View = coin15Button;
    coin15Button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickCoin15();
      }
    });
    View coin20Button = Utils.findRequiredView(view, R.id.tv_coin20, "field 'mTvCoin20' and method 'clickCoin20'");
    activity.mTvCoin20 = Utils.castView(coin20Button, R.id.tv_coin20, "field 'mTvCoin20'", TextView.class);
    coin20View = coin20Button;
    coin20Button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickCoin20();
      }
    });
    View coin25Button = Utils.findRequiredView(view, R.id.tv_coin25, "field 'mTvCoin25' and method 'clickCoin25'");
    activity.mTvCoin25 = Utils.castView(coin25Button, R.id.tv_coin25, "field 'mTvCoin25'", TextView.class);
    coin25View = coin25Button;
    coin25Button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickCoin25();
      }
    });
    // The edit box and the three labels only get field assignments; no listener is attached to
    // them.
    activity.mEtCoinEdit = Utils.findRequiredViewAsType(view, R.id.et_coin_edit, "field 'mEtCoinEdit'", EditText.class);
    activity.mTvMoneyRate = Utils.findRequiredViewAsType(view, R.id.tv_money_rate, "field 'mTvMoneyRate'", TextView.class);
    activity.mTvCoin = Utils.findRequiredViewAsType(view, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    activity.mTvCoinNotEnough = Utils.findRequiredViewAsType(view, R.id.tv_coin_not_enough, "field 'mTvCoinNotEnough'", TextView.class);
    // Three radio buttons share this pattern; each forwards to its own change method with the
    // button and its new checked state.
    View coinRadio = Utils.findRequiredView(view, R.id.rb_coin, "field 'mRbCoin' and method 'changeCoin'");
    activity.mRbCoin = Utils.castView(coinRadio, R.id.rb_coin, "field 'mRbCoin'", RadioButton.class);
    coinRadioView = coinRadio;
    ((CompoundButton) coinRadio).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The listener fires on uncheck as well as on check, so changeCoin also receives isChecked
        // false when another option takes the selection.
        activity.changeCoin(button,isChecked);
      }
    });
    View wechatRadio = Utils.findRequiredView(view, R.id.rb_wechat, "field 'mRbWechat' and method 'changeWechat'");
    activity.mRbWechat = Utils.castView(wechatRadio, R.id.rb_wechat, "field 'mRbWechat'", RadioButton.class);
    wechatRadioView = wechatRadio;
    ((CompoundButton) wechatRadio).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.changeWechat(button,isChecked);
      }
    });
    View aliRadio = Utils.findRequiredView(view, R.id.rb_ali, "field 'mRbALi' and method 'changeALi'");
    activity.mRbALi = Utils.castView(aliRadio, R.id.rb_ali, "field 'mRbALi'", RadioButton.class);
    aliRadioView = aliRadio;
    ((CompoundButton) aliRadio).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.changeALi(button,isChecked);
      }
    });
    // The back and confirm buttons are bound only for their click methods; the activity holds no
    // field for them.
    View backButton = Utils.findRequiredView(view, R.id.img_back, "method 'clickBack'");
    backView = backButton;
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickBack();
      }
    });
    // Confirm also uses the debouncing listener, so a fast double tap calls clickSure only once.
    View sureButton = Utils.findRequiredView(view, R.id.btn_sure, "method 'clickSure'");
    sureView = sureButton;
    sureButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickSure();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method keep clearing the activity's fields after the binding field
    // itself has been set to null.
    AddRewardActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding field is cleared before anything else, so a repeated unbind fails on the check
    // above instead of working on stale state.
    this.activity = null;
    activity.mTvTitle = null;
    activity.mSv = null;
    activity.mTvCoin5 = null;
    activity.mTvCoin10 = null;
    activity.mTvCoin15 = null;
    activity.mTvCoin20 = null;
    activity.mTvCoin25 = null;
    activity.mEtCoinEdit = null;
    activity.mTvMoneyRate = null;
    activity.mTvCoin = null;
    activity.mTvCoinNotEnough = null;
    activity.mRbCoin = null;
    activity.mRbWechat = null;
    activity.mRbALi = null;

    // Listeners are set to null so the widgets no longer hold handlers that call back into the
    // activity; the view fields are then dropped as well.
    coin5View.setOnClickListener(null);
    coin5View = null;
    coin10View.setOnClickListener(null);
    coin10View = null;
    coin15View.setOnClickListener(null);
    coin15View = null;
    coin20View.setOnClickListener(null);
    coin20View = null;
    coin25View.setOnClickListener(null);
    coin25View = null;
    ((CompoundButton) coinRadioView).setOnCheckedChangeListener(null);
    coinRadioView = null;
    ((CompoundButton) wechatRadioView).setOnCheckedChangeListener(null);
    wechatRadioView = null;
    ((CompoundButton) aliRadioView).setOnCheckedChangeListener(null);
    aliRadioView = null;
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
