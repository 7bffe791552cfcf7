/*
 * Connects an OutSourceFragment to the views of its layout and later disconnects it. The
 * constructor finds each required view by id and stores the ones the fragment keeps as fields. It
 * attaches debounced click listeners that call the fragment's click methods, and some views get
 * only a listener with no field. unbind may run only once, after construction: it nulls the
 * thirteen view fields and removes the eleven listeners.
 */
package com.belvelix.cgxueba.view.home_find.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class OutSourceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private OutSourceFragment target;

  /**
   * Each view with a listener is also held here so unbind can remove that listener, including the
   * five views the fragment has no field for.
   */
  private View viewChoiceRecommend;

  private View viewChoiceNewest;

  private View viewTypeOptionRoot;

  private View viewPopupSelectShadow;

  private View viewHadPublished;

  private View viewHadAccepted;

  private View viewPublish;

  private View viewPublishRule;

  private View viewTypePopupCollapse;

  private View viewTypePopupCancel;

  private View viewTypePopupSure;

  public OutSourceFragment_ViewBinding(final OutSourceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing from source, with the description naming the field
    // or method that needed it, so one missing view stops the whole binding.
    target.mTvHadAcceptedTitle = Utils.findRequiredViewAsType(source, 2131364758, "field 'mTvHadAcceptedTitle'", TextView.class);
    target.mTvHadAcceptedTip = Utils.findRequiredViewAsType(source, 2131364757, "field 'mTvHadAcceptedTip'", TextView.class);
    view = Utils.findRequiredView(source, 2131364753, "field 'mChoiceRecommend' and method 'clickChoiceRecommend'");
    target.mChoiceRecommend = Utils.castView(view, 2131364753, "field 'mChoiceRecommend'", TextView.class);
    viewChoiceRecommend = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChoiceRecommend();
      }
    });
    view = Utils.findRequiredView(source, 2131364749, "field 'mChoiceNewest' and method 'clickChoiceNewest'");
    target.mChoiceNewest = Utils.castView(view, 2131364749, "field 'mChoiceNewest'", TextView.class);
    viewChoiceNewest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChoiceNewest();
      }
    });
    view = Utils.findRequiredView(source, 2131364761, "field 'mLlTypeOptionRoot' and method 'clickTypeOption'");
    target.mLlTypeOptionRoot = Utils.castView(view, 2131364761, "field 'mLlTypeOptionRoot'", LinearLayout.class);
    viewTypeOptionRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTypeOption();
      }
    });
    target.mTypeOption = Utils.findRequiredViewAsType(source, 2131364760, "field 'mTypeOption'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131364754, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, 2131364752, "field 'mRcv'", RecyclerView.class);
    target.mRlPopupSelectRoot = Utils.findRequiredViewAsType(source, 2131364765, "field 'mRlPopupSelectRoot'", RelativeLayout.class);
    // The shadow is stored as a plain View, so no cast is needed; its clicks close the popup
    // through the same method as the expand row wired further down.
    view = Utils.findRequiredView(source, 2131364769, "field 'mPopupSelectShadow' and method 'clickTypePopupCollapse'");
    target.mPopupSelectShadow = view;
    viewPopupSelectShadow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTypePopupCollapse();
      }
    });
    target.mPopupSelectContent = Utils.findRequiredViewAsType(source, 2131364763, "field 'mPopupSelectContent'", RelativeLayout.class);
    target.mRcvTypePopup = Utils.findRequiredViewAsType(source, 2131364764, "field 'mRcvTypePopup'", RecyclerView.class);
    target.mRlNoResult = Utils.findRequiredViewAsType(source, 2131365599, "field 'mRlNoResult'", RelativeLayout.class);
    // Views that are bound only to a click method are looked up by id and given a listener, but no
    // fragment field.
    view = Utils.findRequiredView(source, 2131364759, "method 'clickHadPublished'");
    viewHadPublished = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHadPublished();
      }
    });
    view = Utils.findRequiredView(source, 2131364756, "method 'clickHadAccepted'");
    viewHadAccepted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHadAccepted();
      }
    });
    view = Utils.findRequiredView(source, 2131364750, "method 'clickPublish'");
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPublish();
      }
    });
    view = Utils.findRequiredView(source, 2131364751, "method 'clickPublishRule'");
    viewPublishRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPublishRule();
      }
    });
    // This is the second view wired to clickTypePopupCollapse; the shadow above is the first.
    view = Utils.findRequiredView(source, 2131364762, "method 'clickTypePopupCollapse'");
    viewTypePopupCollapse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTypePopupCollapse();
      }
    });
    view = Utils.findRequiredView(source, 2131364766, "method 'clickTypePopupCancel'");
    viewTypePopupCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTypePopupCancel();
      }
    });
    view = Utils.findRequiredView(source, 2131364768, "method 'clickTypePopupSure'");
    viewTypePopupSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTypePopupSure();
      }
    });
  }

  @Override
  public void unbind() {
    OutSourceFragment target = this.target;
    // A second unbind throws instead of running against cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that runs after this finds these fields null, which is why the fragment's
    // posted width task and onPause check for null.
    target.mTvHadAcceptedTitle = null;
    target.mTvHadAcceptedTip = null;
    target.mChoiceRecommend = null;
    target.mChoiceNewest = null;
    target.mLlTypeOptionRoot = null;
    target.mTypeOption = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mRlPopupSelectRoot = null;
    target.mPopupSelectShadow = null;
    target.mPopupSelectContent = null;
    target.mRcvTypePopup = null;
    target.mRlNoResult = null;

    // Clearing each listener drops the fragment reference it captured.
    viewChoiceRecommend.setOnClickListener(null);
    viewChoiceRecommend = null;
    viewChoiceNewest.setOnClickListener(null);
    viewChoiceNewest = null;
    viewTypeOptionRoot.setOnClickListener(null);
    viewTypeOptionRoot = null;
    viewPopupSelectShadow.setOnClickListener(null);
    viewPopupSelectShadow = null;
    viewHadPublished.setOnClickListener(null);
    viewHadPublished = null;
    viewHadAccepted.setOnClickListener(null);
    viewHadAccepted = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewPublishRule.setOnClickListener(null);
    viewPublishRule = null;
    viewTypePopupCollapse.setOnClickListener(null);
    viewTypePopupCollapse = null;
    viewTypePopupCancel.setOnClickListener(null);
    viewTypePopupCancel = null;
    viewTypePopupSure.setOnClickListener(null);
    viewTypePopupSure = null;
  }
}
