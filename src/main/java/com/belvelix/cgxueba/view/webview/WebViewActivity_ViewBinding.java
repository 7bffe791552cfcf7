/*
 * Binds nine WebViewActivity fields to views by id, including the web view, progress bar, error
 * views and input layout, and routes a debounced click on the back view to reback with the clicked
 * view. unbind nulls those fields, detaches the listener and throws if the bindings were already
 * cleared. WebViewActivity itself is not shown here.
 */
package com.belvelix.cgxueba.view.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity activity;

  private View backView;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.activity = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'mToolbarRight'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", RelativeLayout.class);
    target.mContentWv = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mContentWv'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
    target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'mRlErrorView'", RelativeLayout.class);
    target.mTvErrorReason = Utils.findRequiredViewAsType(source, R.id.tv_error_reason, "field 'mTvErrorReason'", TextView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.bl_input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
    // This one is looked up without a type cast, so the field receives a plain View.
    target.mInputBg = Utils.findRequiredView(source, R.id.v_input_bg, "field 'mInputBg'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'reback'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings here, the clicked view is passed on to the handler.
        target.reback(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.activity;
    // A null reference means unbind already ran once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mTitleTv = null;
    target.mToolbarRight = null;
    target.mLlContainer = null;
    target.mContentWv = null;
    target.mProgressBar = null;
    target.mRlErrorView = null;
    target.mTvErrorReason = null;
    target.mInputLayout = null;
    target.mInputBg = null;

    // The back view is the only one holding a listener, so it alone needs to be cleared.
    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
