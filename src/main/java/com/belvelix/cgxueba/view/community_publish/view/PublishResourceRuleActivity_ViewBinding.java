/*
 * Connects the rules activity's layout to its four view fields and wires five controls to its
 * handler methods. These are the agree checkbox, back, disagree, agree and the network-error
 * refresh icon. The constructor looks each view up in source and throws if an id is missing or a
 * field's view has the wrong type. It saves each control so unbind can later detach its listener.
 * unbind clears fields and listeners and throws if called a second time.
 */
package com.belvelix.cgxueba.view.community_publish.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class PublishResourceRuleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeat call is detected.
   */
  private PublishResourceRuleActivity target;

  /**
   * Saved controls exist only so unbind can detach their listeners; none of them is a field on the
   * activity.
   */
  private View agreeCheckView;

  private View backView;

  private View disagreeView;

  private View agreeView;

  private View netErrorRefreshView;

  public PublishResourceRuleActivity_ViewBinding(final PublishResourceRuleActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mRlBottomFunction = Utils.findRequiredViewAsType(source, R.id.rl_bottom_function, "field 'mRlBottomFunction'", RelativeLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    // The agree box has a handler but no field, and is cast to CompoundButton; a view of another
    // type at this id throws ClassCastException here.
    view = Utils.findRequiredView(source, R.id.ctb_agree, "method 'changeChecked'");
    agreeCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.changeChecked(buttonView, isChecked);
      }
    });
    // Back and disagree are bound separately but both end up closing the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'clickDisagree'");
    disagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDisagree();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'clickAgree'");
    agreeView = view;
    // Debounced, so a quick double tap on agree does not save and post the acceptance twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAgree();
      }
    });
    // Refresh is debounced here and also throttled inside clickNetErrorRefresh, giving two layers
    // against repeated reloads.
    view = Utils.findRequiredView(source, R.id.iv_net_error_refresh, "method 'clickNetErrorRefresh'");
    netErrorRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNetErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    PublishResourceRuleActivity target = this.target;
    // Reaching this with a null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the saved controls then have their listeners removed, since each
    // listener holds the activity.
    target.mTvTitle = null;
    target.mRlBottomFunction = null;
    target.mRcv = null;
    target.mRlNetError = null;

    ((CompoundButton) agreeCheckView).setOnCheckedChangeListener(null);
    agreeCheckView = null;
    backView.setOnClickListener(null);
    backView = null;
    disagreeView.setOnClickListener(null);
    disagreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    netErrorRefreshView.setOnClickListener(null);
    netErrorRefreshView = null;
  }
}
