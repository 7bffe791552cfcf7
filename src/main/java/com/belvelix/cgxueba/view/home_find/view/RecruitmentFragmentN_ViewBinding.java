/*
 * Links each of the fragment's view fields to a view found by ID in the inflated layout, and gives
 * each of the five option views a click listener that calls the matching handler. The constructor
 * fills the fields; unbind clears them and removes the listeners, and may be called only once.
 * ButterKnife's required-lookup helpers throw if an ID is missing or has the wrong type, using the
 * quoted description in the message.
 */
package com.belvelix.cgxueba.view.home_find.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class RecruitmentFragmentN_ViewBinding implements Unbinder {
  /**
   * This holds the fragment until unbind and also marks whether unbind has already run.
   */
  private RecruitmentFragmentN target;

  /**
   * The clickable views are kept here only so that unbind can take their listeners off again.
   */
  private View choiceRecommendView;

  private View choiceNewestView;

  private View locationOptionView;

  private View categoryOptionView;

  private View typeOptionView;

  public RecruitmentFragmentN_ViewBinding(final RecruitmentFragmentN target, View source) {
    this.target = target;

    View view;
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    // One lookup serves both the field cast and the listener, because the same view is both a
    // bound field and a click source.
    view = Utils.findRequiredView(source, R.id.choice_recommend, "field 'mChoiceRecommend' and method 'clickChoiceRecommend'");
    target.mChoiceRecommend = Utils.castView(view, R.id.choice_recommend, "field 'mChoiceRecommend'", TextView.class);
    choiceRecommendView = view;
    // The debouncing listener filters fast repeat taps before the fragment's own guard check even
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoiceRecommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_newest, "field 'mChoiceNewest' and method 'clickChoiceNewest'");
    target.mChoiceNewest = Utils.castView(view, R.id.choice_newest, "field 'mChoiceNewest'", TextView.class);
    choiceNewestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoiceNewest();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_option, "field 'mLocationOption' and method 'clickLocationOption'");
    target.mLocationOption = Utils.castView(view, R.id.location_option, "field 'mLocationOption'", TextView.class);
    locationOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocationOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.category_option, "field 'mCategoryOption' and method 'clickCategoryOption'");
    target.mCategoryOption = Utils.castView(view, R.id.category_option, "field 'mCategoryOption'", TextView.class);
    categoryOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCategoryOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_option, "field 'mTypeOption' and method 'clickTypeOption'");
    target.mTypeOption = Utils.castView(view, R.id.type_option, "field 'mTypeOption'", TextView.class);
    typeOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTypeOption();
      }
    });
    // These three views are bound as fields only, so they get no listener and need no saved
    // reference.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecruitmentFragmentN target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mChoiceRecommend = null;
    target.mChoiceNewest = null;
    target.mLocationOption = null;
    target.mCategoryOption = null;
    target.mTypeOption = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlNoResult = null;

    // Each anonymous listener holds the fragment through the captured target, so it is removed to
    // stop the view from keeping the fragment alive.
    choiceRecommendView.setOnClickListener(null);
    choiceRecommendView = null;
    choiceNewestView.setOnClickListener(null);
    choiceNewestView = null;
    locationOptionView.setOnClickListener(null);
    locationOptionView = null;
    categoryOptionView.setOnClickListener(null);
    categoryOptionView = null;
    typeOptionView.setOnClickListener(null);
    typeOptionView = null;
  }
}
