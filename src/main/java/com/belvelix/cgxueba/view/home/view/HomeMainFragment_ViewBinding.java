/*
 * Looks up HomeMainFragment's views in the given source view, stores them in the fragment's fields
 * and attaches click handlers, then undoes all of it in unbind. Each required lookup throws if its
 * id is absent from the layout, and castView also throws if the view has another type. Clickable
 * views are kept in private fields so that unbind can detach their listeners. Two views route to
 * clickSearch and two to clickLabel, so each of those actions has two entry points.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRecyclerView;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class HomeMainFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null afterwards marks the binding as cleared.
   */
  private HomeMainFragment target;

  private View viewTvSearch;

  private View viewTvLabel;

  private View viewTvLabel2;

  private View viewTvSearch2;

  private View viewInputBg;

  private View viewInviteLevitation;

  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRootView'", RelativeLayout.class);
    target.mToolbarBg = Utils.findRequiredView(source, R.id.toolbar_bg, "field 'mToolbarBg'");
    // Reused for each clickable view: looked up once, optionally cast into the target field,
    // remembered for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'clickSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewTvSearch = view;
    // DebouncingOnClickListener shares one enable flag with every other such listener, so a click
    // is ignored until the re-enable posted by the previous debounced click has run; a fast double
    // tap calls clickSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'mTvLabel' and method 'clickLabel'");
    target.mTvLabel = Utils.castView(view, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    viewTvLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLabel();
      }
    });
    target.mToolbarBg2 = Utils.findRequiredView(source, R.id.rl_tablayout, "field 'mToolbarBg2'");
    view = Utils.findRequiredView(source, R.id.tv_label2, "field 'mTvLabel2' and method 'clickLabel'");
    // No cast is made here, so mTvLabel2 receives the view as a plain View and any view type at
    // this id is accepted.
    target.mTvLabel2 = view;
    viewTvLabel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLabel();
      }
    });
    // Second search entry point; it calls the same clickSearch as tv_search.
    view = Utils.findRequiredView(source, R.id.tv_search2, "field 'mTvSearch2' and method 'clickSearch'");
    target.mTvSearch2 = Utils.castView(view, R.id.tv_search2, "field 'mTvSearch2'", TextView.class);
    viewTvSearch2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_home_refresh, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv_home, "field 'mRcv'", CustomRecyclerView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
    // The input background is both stored in a field and clickable; tapping it calls clickInputBg.
    view = Utils.findRequiredView(source, R.id.v_home_input_bg, "field 'mInputBg' and method 'clickInputBg'");
    target.mInputBg = view;
    viewInputBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInputBg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_levitation_entrance, "field 'mInviteLevitationEntrance' and method 'levitationEntrance'");
    target.mInviteLevitationEntrance = view;
    viewInviteLevitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.levitationEntrance();
      }
    });
  }

  @Override
  public void unbind() {
    HomeMainFragment target = this.target;
    // A second unbind call ends here with an exception rather than detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    // Field references are dropped so the fragment no longer points at views from this binding.
    target.mRootView = null;
    target.mToolbarBg = null;
    target.mTvSearch = null;
    target.mTvLabel = null;
    target.mToolbarBg2 = null;
    target.mTvLabel2 = null;
    target.mTvSearch2 = null;
    target.mRefreshLayout = null;
    target.mRcv = null;
    target.mInputLayout = null;
    target.mInputBg = null;
    target.mInviteLevitationEntrance = null;

    // Listeners are removed too, because each anonymous listener captures the fragment as target;
    // left in place, the views would keep the fragment reachable.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvLabel.setOnClickListener(null);
    viewTvLabel = null;
    viewTvLabel2.setOnClickListener(null);
    viewTvLabel2 = null;
    viewTvSearch2.setOnClickListener(null);
    viewTvSearch2 = null;
    viewInputBg.setOnClickListener(null);
    viewInputBg = null;
    viewInviteLevitation.setOnClickListener(null);
    viewInviteLevitation = null;
  }
}
