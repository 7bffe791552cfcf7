/*
 * Connects a RecruitmentActivity to its inflated views: the constructor finds each required view
 * by id, stores it in the activity's fields and routes taps on the back view to reback through a
 * DebouncingOnClickListener. unbind clears those fields and the listener, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class RecruitmentActivity_ViewBinding implements Unbinder {
  private RecruitmentActivity target;

  private View backView;

  public RecruitmentActivity_ViewBinding(final RecruitmentActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or of
    // another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'mToolbarRight'", LinearLayout.class);
    target.mRecruitmentLv = Utils.findRequiredViewAsType(source, R.id.lv_recruitment, "field 'mRecruitmentLv'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tools_back, "method 'reback'");
    // Kept so unbind can detach the listener from the same view it was set on.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reback(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecruitmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbarRight = null;
    target.mRecruitmentLv = null;
    target.mRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
