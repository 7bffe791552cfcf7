/*
 * Looks up every view the throne cup screen needs in the source hierarchy, assigns them to the
 * activity's fields and hooks click handlers that forward to the activity's click methods. The
 * constructor does all the binding at once, and a missing id or a wrong view type makes the
 * ButterKnife Utils calls throw, so the layout must contain every id used here. Each view that
 * gets a click handler is also kept in a private field so that unbind can later detach the
 * listener. unbind reverses the constructor: it nulls the activity's view fields, removes every
 * listener and may run only once per binding.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class ThroneCupActivity_ViewBinding implements Unbinder {
  private ThroneCupActivity target;

  /**
   * These view fields are held so that unbind can remove their click listeners; where the activity
   * also needs the view, it gets it through its own matching field.
   */
  private View viewFocus;

  private View view2D;

  private View view3D;

  private View viewTabArrow;

  private View viewInputBg;

  private View viewPublish;

  private View viewReback;

  private View viewShare;

  private View viewErrorRefresh;

  private View viewSelectCancel;

  private View viewSelectSure;

  private View viewPopupBlank;

  private View viewPopupGroup;

  public ThroneCupActivity_ViewBinding(final ThroneCupActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast into the activity field where
    // there is one, saved into its private field and given a listener, in that order for each
    // block.
    View view;
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.view_throne_cup_root, "field 'mRlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_throne_cup_btn_focus, "field 'mBtnFocus' and method 'clickFocus'");
    target.mBtnFocus = Utils.castView(view, R.id.view_throne_cup_btn_focus, "field 'mBtnFocus'", Button.class);
    viewFocus = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls clickFocus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFocus();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_throne_cup_toolbar_2d, "field 'mToolbar2D' and method 'click2D'");
    target.mToolbar2D = Utils.castView(view, R.id.view_throne_cup_toolbar_2d, "field 'mToolbar2D'", TextView.class);
    view2D = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click2D();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_throne_cup_toolbar_3d, "field 'mToolbar3D' and method 'click3D'");
    target.mToolbar3D = Utils.castView(view, R.id.view_throne_cup_toolbar_3d, "field 'mToolbar3D'", TextView.class);
    view3D = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click3D();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_throne_cup_ib_tab_arrow, "field 'mIbTabArrow' and method 'clickSelectArrow'");
    target.mIbTabArrow = Utils.castView(view, R.id.view_throne_cup_ib_tab_arrow, "field 'mIbTabArrow'", ImageButton.class);
    viewTabArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectArrow();
      }
    });
    // The views from here to mInputLayout are bound without listeners; the activity reads or
    // drives them itself.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.view_throne_cup_tab_layout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.view_comm_throne_cup_vp, "field 'mVp'", ViewPager.class);
    target.mRlPopupSelectRoot = Utils.findRequiredViewAsType(source, R.id.comm_include_comm_popup_select_throne_cup_root, "field 'mRlPopupSelectRoot'", RelativeLayout.class);
    target.mPopupSelectShadow = Utils.findRequiredView(source, R.id.comm_popup_select_throne_cup_shadow, "field 'mPopupSelectShadow'");
    target.mPopupSelectContent = Utils.findRequiredViewAsType(source, R.id.comm_popup_select_throne_cup_content, "field 'mPopupSelectContent'", RelativeLayout.class);
    target.mRcvPopupSelect = Utils.findRequiredViewAsType(source, R.id.comm_popup_select_throne_cup_rcv, "field 'mRcvPopupSelect'", RecyclerView.class);
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.include_common_net_error, "field 'mRlNetError'", RelativeLayout.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.view_include_input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
    // mInputBg keeps the plain View type, so this block has no cast step.
    view = Utils.findRequiredView(source, R.id.view_common_input_bg, "field 'mInputBg' and method 'clickInputBg'");
    target.mInputBg = view;
    viewInputBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInputBg();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_publish, "field 'mIbPublish' and method 'clickPublish'");
    target.mIbPublish = Utils.castView(view, R.id.iv_title_publish, "field 'mIbPublish'", ImageButton.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPublish();
      }
    });
    // Reback, share, error refresh and the popup buttons have no activity field; the private field
    // here is their only reference, kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_common_reback, "method 'clickReback'");
    viewReback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReback();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_share, "method 'clickShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_include_net_error_refresh, "method 'clickErrorRefresh'");
    viewErrorRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickErrorRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_popup_select_throne_cup_cancel, "method 'clickSelectCancel'");
    viewSelectCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_popup_select_throne_cup_sure, "method 'clickSelectSure'");
    viewSelectSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectSure();
      }
    });
    // The blank area and the group view both call clickPopupShadow, so a tap on either one reaches
    // the same activity handler.
    view = Utils.findRequiredView(source, R.id.comm_popup_select_throne_cup_blank, "method 'clickPopupShadow'");
    viewPopupBlank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPopupShadow();
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_popup_select_throne_cup_group, "method 'clickPopupShadow'");
    viewPopupGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPopupShadow();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity after this binding is marked spent.
    ThroneCupActivity target = this.target;
    // A second unbind call finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, code in the activity that reads them after unbind sees null
    // rather than a stale view.
    target.mRlRoot = null;
    target.mBtnFocus = null;
    target.mToolbar2D = null;
    target.mToolbar3D = null;
    target.mIbTabArrow = null;
    target.mTabLayout = null;
    target.mVp = null;
    target.mRlPopupSelectRoot = null;
    target.mPopupSelectShadow = null;
    target.mPopupSelectContent = null;
    target.mRcvPopupSelect = null;
    target.mRlNetError = null;
    target.mInputLayout = null;
    target.mInputBg = null;
    target.mIbPublish = null;

    // Each listener is removed before its field is nulled, because the anonymous listeners hold
    // the activity through target and would keep it reachable from any view that stays alive.
    viewFocus.setOnClickListener(null);
    viewFocus = null;
    view2D.setOnClickListener(null);
    view2D = null;
    view3D.setOnClickListener(null);
    view3D = null;
    viewTabArrow.setOnClickListener(null);
    viewTabArrow = null;
    viewInputBg.setOnClickListener(null);
    viewInputBg = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewReback.setOnClickListener(null);
    viewReback = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewErrorRefresh.setOnClickListener(null);
    viewErrorRefresh = null;
    viewSelectCancel.setOnClickListener(null);
    viewSelectCancel = null;
    viewSelectSure.setOnClickListener(null);
    viewSelectSure = null;
    viewPopupBlank.setOnClickListener(null);
    viewPopupBlank = null;
    viewPopupGroup.setOnClickListener(null);
    viewPopupGroup = null;
  }
}
