/*
 * Butter Knife binding for ThroneCupCurrentFragment. The constructor finds each required view
 * under the source view, stores it in the fragment's fields, and attaches debouncing click
 * listeners that call the fragment's click methods. unbind clears those fields and detaches the
 * listeners. Views that carry listeners are also kept in this object's own fields, so unbind can
 * reach them after the fragment's fields are nulled.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class ThroneCupCurrentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private ThroneCupCurrentFragment target;

  /**
   * Views that have click listeners attached, kept so unbind can remove those listeners.
   */
  private View viewChoiceAll;

  private View viewChoiceFirst;

  private View viewChoiceSecond;

  private View viewChoiceFilter;

  private View viewErrorRefresh;

  public ThroneCupCurrentFragment_ViewBinding(ThroneCupCurrentFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, with a message naming the field it was meant for.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mRootView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choice_all, "field 'mTvChoiceAll' and method 'clickChoiceAll'");
    target.mTvChoiceAll = Utils.castView(view, R.id.tv_choice_all, "field 'mTvChoiceAll'", TextView.class);
    viewChoiceAll = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so only the
    // first one reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoiceAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_first, "field 'mTvChoiceFirst' and method 'clickChoiceFirst'");
    target.mTvChoiceFirst = Utils.castView(view, R.id.tv_choice_first, "field 'mTvChoiceFirst'", TextView.class);
    viewChoiceFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoiceFirst();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_second, "field 'mTvChoiceSecond' and method 'clickChoiceSecond'");
    target.mTvChoiceSecond = Utils.castView(view, R.id.tv_choice_second, "field 'mTvChoiceSecond'", TextView.class);
    viewChoiceSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoiceSecond();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_filter, "field 'mTvChoiceFilter' and method 'clickChoiceFilter'");
    target.mTvChoiceFilter = Utils.castView(view, R.id.tv_choice_filter, "field 'mTvChoiceFilter'", TextView.class);
    viewChoiceFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoiceFilter();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.current_refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.current_rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    // The error-refresh view gets only a click handler and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_error_refresh, "method 'clickErrorRefresh'");
    viewErrorRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickErrorRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    ThroneCupCurrentFragment target = this.target;
    // A second call throws IllegalStateException instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTvChoiceAll = null;
    target.mTvChoiceFirst = null;
    target.mTvChoiceSecond = null;
    target.mTvChoiceFilter = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNetError = null;
    target.mRlNoResult = null;

    // Removing the listeners stops the views from holding a reference to the fragment.
    viewChoiceAll.setOnClickListener(null);
    viewChoiceAll = null;
    viewChoiceFirst.setOnClickListener(null);
    viewChoiceFirst = null;
    viewChoiceSecond.setOnClickListener(null);
    viewChoiceSecond = null;
    viewChoiceFilter.setOnClickListener(null);
    viewChoiceFilter = null;
    viewErrorRefresh.setOnClickListener(null);
    viewErrorRefresh = null;
  }
}
