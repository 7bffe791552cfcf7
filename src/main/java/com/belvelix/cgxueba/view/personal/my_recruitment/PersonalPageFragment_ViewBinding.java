/*
 * Binds PersonalPageFragment's title field and nine click targets to its handlers: the resume
 * link, the back button and seven tabs, each called with no arguments. unbind clears the title
 * field and detaches every listener. Any id missing from the layout makes the constructor throw,
 * naming the field or method.
 */
package com.belvelix.cgxueba.view.personal.my_recruitment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class PersonalPageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the binding as already released.
   */
  private PersonalPageFragment target;

  /**
   * Each clicked view is held only so that unbind can detach its listener.
   */
  private View clickResumeView;

  private View clickRebackView;

  private View clickCollectedCompanyView;

  private View clickEvaluatedCompanyView;

  private View clickCannotSeeResumeCompanyView;

  private View clickCommunicatedPostView;

  private View clickSendedPostView;

  private View clickCollectedPostView;

  private View clickInvitedPostView;

  public PersonalPageFragment_ViewBinding(final PersonalPageFragment target, View source) {
    this.target = target;

    // Looked up and cast to TextView; a view of another type makes the lookup throw.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_resume, "method 'clickResume'");
    clickResumeView = view;
    // Each listener is a DebouncingOnClickListener, which ignores further clicks until the current
    // one has been handled. On tab clicks this sits in front of the fragment's own isFastClick
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResume();
      }
    });
    // The back binding calls clickReback, which finishes the host activity.
    view = Utils.findRequiredView(source, R.id.ll_reback, "method 'clickReback'");
    clickRebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReback();
      }
    });
    // The seven tab bindings follow the order of the codes their handlers pass: 10, 11, 12, 20,
    // 21, 22 and 23.
    view = Utils.findRequiredView(source, R.id.tv_collected_company, "method 'clickCollectedCompany'");
    clickCollectedCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollectedCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluated_company, "method 'clickEvaluatedCompany'");
    clickEvaluatedCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvaluatedCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cannot_see_resume_company, "method 'clickCannotSeeResumeCompany'");
    clickCannotSeeResumeCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCannotSeeResumeCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_communicated_post, "method 'clickCommunicatedPost'");
    clickCommunicatedPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommunicatedPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sended_post, "method 'clickSendedPost'");
    clickSendedPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendedPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collected_post, "method 'clickCollectedPost'");
    clickCollectedPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollectedPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invited_post, "method 'clickInvitedPost'");
    clickInvitedPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInvitedPost();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalPageFragment target = this.target;
    // Calling unbind twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    // The listeners are set to null because each anonymous listener class holds the fragment as
    // its captured target.
    clickResumeView.setOnClickListener(null);
    clickResumeView = null;
    clickRebackView.setOnClickListener(null);
    clickRebackView = null;
    clickCollectedCompanyView.setOnClickListener(null);
    clickCollectedCompanyView = null;
    clickEvaluatedCompanyView.setOnClickListener(null);
    clickEvaluatedCompanyView = null;
    clickCannotSeeResumeCompanyView.setOnClickListener(null);
    clickCannotSeeResumeCompanyView = null;
    clickCommunicatedPostView.setOnClickListener(null);
    clickCommunicatedPostView = null;
    clickSendedPostView.setOnClickListener(null);
    clickSendedPostView = null;
    clickCollectedPostView.setOnClickListener(null);
    clickCollectedPostView = null;
    clickInvitedPostView.setOnClickListener(null);
    clickInvitedPostView = null;
  }
}
