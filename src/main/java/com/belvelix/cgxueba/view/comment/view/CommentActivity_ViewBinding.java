/*
 * Connects CommentActivity's annotated fields and its back and order clicks to the inflated views,
 * and clears them again on unbind. The back and order views are both fields and click targets, so
 * each is looked up once, cast to TextView and kept so that unbind can remove its listener. A
 * missing view or one of the wrong type makes the constructor fail with the quoted description.
 */
package com.belvelix.cgxueba.view.comment.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View viewReback;

  private View viewOrder;

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_reback, "field 'mTvReback' and method 'clickReback'");
    target.mTvReback = Utils.castView(view, R.id.tv_reback, "field 'mTvReback'", TextView.class);
    viewReback = view;
    // Debounced, so rapid repeated taps on back do not each call clickReback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'clickCommentOrder'");
    target.mTvOrder = Utils.castView(view, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    viewOrder = view;
    // Debounced the same way, and clickCommentOrder also throttles by its own key.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommentOrder();
      }
    });
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTab'", CustomSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReback = null;
    target.mTvOrder = null;
    target.mSlidingTab = null;
    target.mVp = null;
    target.mInputLayout = null;

    // Removing the listeners drops the views' references back to the activity.
    viewReback.setOnClickListener(null);
    viewReback = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
  }
}
