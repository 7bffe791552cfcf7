/*
 * Connects WebViewForHtmlActivity to its layout. The constructor looks up each required view by
 * id, assigns it to the activity's field, and sets a debouncing click listener on the back view
 * that calls clickBack. unbind clears those fields and the listener, and throws if called a second
 * time.
 */
package com.belvelix.cgxueba.view.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class WebViewForHtmlActivity_ViewBinding implements Unbinder {
  private WebViewForHtmlActivity target;

  private View backView;

  public WebViewForHtmlActivity_ViewBinding(final WebViewForHtmlActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mContentWv = Utils.findRequiredViewAsType(source, R.id.wv_web_core, "field 'mContentWv'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.rl_error_container, "field 'mRlErrorView'", RelativeLayout.class);
    target.mTvErrorReason = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'mTvErrorReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    backView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, on top of clickBack's own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewForHtmlActivity target = this.target;
    // target is set to null right after this check, so a second call fails instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mContentWv = null;
    target.mProgressBar = null;
    target.mRlErrorView = null;
    target.mTvErrorReason = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
