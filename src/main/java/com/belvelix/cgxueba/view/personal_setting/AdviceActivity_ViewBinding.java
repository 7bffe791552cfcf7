/*
 * Connects AdviceActivity's view fields to views under source and attaches listeners that call its
 * handlers: debounced clicks for commit, the frequency row and back, and a checked-change listener
 * for rb_function. Required lookups throw if an id is missing or the view has the wrong type.
 * unbind clears the fields, detaches the four listeners it set, and throws if called twice.
 */
package com.belvelix.cgxueba.view.personal_setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  /**
   * Kept only so that unbind can detach the listeners set on these views.
   */
  private View commitView;

  private View functionView;

  private View happenTimeView;

  private View backView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'clickCommit'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCommit();
      }
    });
    // The checked-change listener is not debounced, so every state change of rb_function reaches
    // onChangeFunction, with true when checked and false when unchecked.
    view = Utils.findRequiredView(source, R.id.rb_function, "field 'mRbFunction' and method 'onChangeFunction'");
    target.mRbFunction = Utils.castView(view, R.id.rb_function, "field 'mRbFunction'", RadioButton.class);
    functionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChangeFunction(buttonView, isChecked);
      }
    });
    // rb_advice gets no listener; AdviceActivity changes type only through rb_function's events.
    target.mRbAdvice = Utils.findRequiredViewAsType(source, R.id.rb_advice, "field 'mRbAdvice'", RadioButton.class);
    // textView3 is the frequency row: it is both mTvHappenTime and the click source for
    // clickHappenTime, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.textView3, "field 'mTvHappenTime' and method 'clickHappenTime'");
    target.mTvHappenTime = Utils.castView(view, R.id.textView3, "field 'mTvHappenTime'", TextView.class);
    happenTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHappenTime();
      }
    });
    target.mEtDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'mEtDescription'", EditText.class);
    target.mTvDescriptionCount = Utils.findRequiredViewAsType(source, R.id.tv_description_count, "field 'mTvDescriptionCount'", TextView.class);
    target.mRcvImage = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'mRcvImage'", RecyclerView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'mTvPhoneTip'", TextView.class);
    target.mGroupTime = Utils.findRequiredViewAsType(source, R.id.group_time, "field 'mGroupTime'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_reback, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    AdviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw; the local copy is then used to null the
    // activity's fields.
    this.target = null;

    target.mClRoot = null;
    target.mTvTitle = null;
    target.mTvCommit = null;
    target.mRbFunction = null;
    target.mRbAdvice = null;
    target.mTvHappenTime = null;
    target.mEtDescription = null;
    target.mTvDescriptionCount = null;
    target.mRcvImage = null;
    target.mEtPhone = null;
    target.mTvPhoneTip = null;
    target.mGroupTime = null;

    commitView.setOnClickListener(null);
    commitView = null;
    ((CompoundButton) functionView).setOnCheckedChangeListener(null);
    // rb_function's checked-change listener is removed above, matching how it was attached, rather
    // than a click listener.
    functionView = null;
    happenTimeView.setOnClickListener(null);
    happenTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
