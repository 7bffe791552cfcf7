/*
 * Binds RecruitManageActivity's title, toolbar container, job list and published radio button by
 * id. It routes debounced clicks on the published button, back view and paused button to
 * publishedJob, reback and pausedJob. The published button is both a field and a click target, so
 * it is found once and cast; the other two click views have no activity field. unbind nulls the
 * four fields, detaches the three listeners and throws if repeated.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.NoScrollListView;

public class RecruitManageActivity_ViewBinding implements Unbinder {
  private RecruitManageActivity target;

  /**
   * These three views are held only so unbind can remove their listeners.
   */
  private View publishedJobView;

  private View rebackView;

  private View pausedJobView;

  public RecruitManageActivity_ViewBinding(final RecruitManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'mToolbarRight'", LinearLayout.class);
    target.mRecruitmentLv = Utils.findRequiredViewAsType(source, R.id.slv_recruitment_num, "field 'mRecruitmentLv'", NoScrollListView.class);
    // Looked up once so the mPublishJobRb field and its listener share one view; a missing or
    // mistyped view fails here.
    view = Utils.findRequiredView(source, R.id.rb_published_job, "field 'mPublishJobRb' and method 'publishedJob'");
    target.mPublishJobRb = Utils.castView(view, R.id.rb_published_job, "field 'mPublishJobRb'", RadioButton.class);
    publishedJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishedJob(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reback, "method 'reback'");
    rebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reback(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_paused_job, "method 'pausedJob'");
    pausedJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pausedJob(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecruitManageActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbarRight = null;
    target.mRecruitmentLv = null;
    target.mPublishJobRb = null;

    // After this the radio buttons and back view no longer call into the activity.
    publishedJobView.setOnClickListener(null);
    publishedJobView = null;
    rebackView.setOnClickListener(null);
    rebackView = null;
    pausedJobView.setOnClickListener(null);
    pausedJobView = null;
  }
}
