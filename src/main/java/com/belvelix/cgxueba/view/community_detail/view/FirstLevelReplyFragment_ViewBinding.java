/*
 * Assigns a FirstLevelReplyFragment's six view fields from views found by id in its root, failing
 * when any id is missing. It attaches a debounced listener to the back button that calls
 * clickBack. replyBackView keeps that button so unbind can detach the listener. unbind nulls the
 * fields and throws IllegalStateException if called a second time.
 */
package com.belvelix.cgxueba.view.community_detail.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class FirstLevelReplyFragment_ViewBinding implements Unbinder {
  private FirstLevelReplyFragment fragment;
  /**
   * The back button has no fragment field, so this reference is the only way unbind can reach its
   * listener.
   */
  private View replyBackView;

  public FirstLevelReplyFragment_ViewBinding(final FirstLevelReplyFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    fragment.mRlTbRoot = Utils.findRequiredViewAsType(source, R.id.reply_bar_root, "field 'mRlTbRoot'", RelativeLayout.class);
    fragment.mRlRoot = Utils.findRequiredViewAsType(source, R.id.reply_head_root, "field 'mRlRoot'", RelativeLayout.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.reply_refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    fragment.mRcv = Utils.findRequiredViewAsType(source, R.id.reply_list, "field 'mRcv'", RecyclerView.class);
    fragment.mInputLayout = Utils.findRequiredViewAsType(source, R.id.community_detail_input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
    // Stored without a type check, so any view with this id is accepted.
    fragment.mInputLine = Utils.findRequiredView(source, R.id.reply_line, "field 'mInputLine'");
    view = Utils.findRequiredView(source, R.id.toolbar_reback, "method 'clickBack'");
    replyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    FirstLevelReplyFragment fragment = this.fragment;
    // A null fragment means unbind already ran.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRlTbRoot = null;
    fragment.mRlRoot = null;
    fragment.mRefreshLayout = null;
    fragment.mRcv = null;
    fragment.mInputLayout = null;
    fragment.mInputLine = null;

    replyBackView.setOnClickListener(null);
    replyBackView = null;
  }
}
