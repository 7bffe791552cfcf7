/*
 * Connects a PublishResourceRulePopup to its layout. The constructor stores the loading view, the
 * list, the confirm button and the error panel in the popup's fields. It also routes taps on the
 * confirm button and the close icon to clickClose, and taps on the error panel's refresh button to
 * clickRefresh. It keeps those three views so that unbind can detach their listeners after
 * clearing the popup's fields. unbind throws if it is called a second time.
 */
package com.belvelix.cgxueba.widget.popup;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.LoadingImageView;

public class PublishResourceRulePopup_ViewBinding implements Unbinder {
  private PublishResourceRulePopup target;

  private View viewSure;

  private View viewClose;

  private View viewErrorRefresh;

  public PublishResourceRulePopup_ViewBinding(final PublishResourceRulePopup target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadingView, "field 'mLoadingView'", LoadingImageView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.mRcv, "field 'mRcv'", RecyclerView.class);
    View view;
    // tv_sure both fills a field and triggers clickClose, so its description names both, and a
    // missing id reports them together.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'clickClose'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.mRlNetError, "field 'mRlNetError'", RelativeLayout.class);
    // The close icon and the refresh button are not stored on the popup, only here, so unbind can
    // still reach them.
    view = Utils.findRequiredView(source, R.id.close, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error_refresh, "method 'clickRefresh'");
    viewErrorRefresh = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a quick double
    // tap does not call clickRefresh, and thus loadRules, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    PublishResourceRulePopup target = this.target;
    // Guards against a second unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mRcv = null;
    target.mTvSure = null;
    target.mRlNetError = null;

    viewSure.setOnClickListener(null);
    viewSure = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewErrorRefresh.setOnClickListener(null);
    viewErrorRefresh = null;
  }
}
