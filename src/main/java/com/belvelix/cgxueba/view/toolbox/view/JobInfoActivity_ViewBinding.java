/*
 * Connects a JobInfoActivity to its layout. The constructor looks up each required view in the
 * source hierarchy by id and stores it in the matching activity field. For clickable views it also
 * attaches a debouncing click listener that forwards to an activity method such as salary or
 * publish. Views that only carry a click handler are kept in this object's own fields so unbind
 * can reach them later. unbind reverses all of this once: it nulls the activity's view fields and
 * detaches every listener, and a second call throws because the target reference is already gone.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class JobInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the signal used to reject a repeated unbind.
   */
  private JobInfoActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener the constructor
   * set on it.
   */
  private View deliveryResumeView;

  private View salaryView;

  private View experienceView;

  private View degreeView;

  private View rebackView;

  private View saveView;

  private View publishView;

  private View pauseView;

  public JobInfoActivity_ViewBinding(final JobInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mDeliveryResumeLLayout = Utils.findRequiredViewAsType(source, R.id.llayout_delivery_resume, "field 'mDeliveryResumeLLayout'", LinearLayout.class);
    target.mPublishLLayout = Utils.findRequiredViewAsType(source, R.id.llayout_publish, "field 'mPublishLLayout'", LinearLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener refer to the same instance; a missing id or wrong type fails here with the
    // quoted description in the message.
    view = Utils.findRequiredView(source, R.id.tv_delivery_resume, "field 'mDeliveryResume' and method 'deliveryResume'");
    target.mDeliveryResume = Utils.castView(view, R.id.tv_delivery_resume, "field 'mDeliveryResume'", TextView.class);
    deliveryResumeView = view;
    // Debounced so a rapid second tap does not call deliveryResume twice; the anonymous class
    // captures the final target parameter directly rather than reading this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deliveryResume(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mCompanyNameEdt = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'mCompanyNameEdt'", EditText.class);
    target.mJobNameEdt = Utils.findRequiredViewAsType(source, R.id.edt_jobname, "field 'mJobNameEdt'", EditText.class);
    target.mRequireCountEdt = Utils.findRequiredViewAsType(source, R.id.edt_require_num, "field 'mRequireCountEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_salary, "field 'mSalaryTv' and method 'salary'");
    target.mSalaryTv = Utils.castView(view, R.id.tv_salary, "field 'mSalaryTv'", TextView.class);
    salaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.salary(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exprience, "field 'mExprienceTv' and method 'experience'");
    target.mExprienceTv = Utils.castView(view, R.id.tv_exprience, "field 'mExprienceTv'", TextView.class);
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.experience(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_degree, "field 'mDegreeTv' and method 'degree'");
    target.mDegreeTv = Utils.castView(view, R.id.tv_degree, "field 'mDegreeTv'", TextView.class);
    degreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.degree(v);
      }
    });
    target.mWorkplaceEdt = Utils.findRequiredViewAsType(source, R.id.edt_workplace, "field 'mWorkplaceEdt'", EditText.class);
    target.mDescribeEdt = Utils.findRequiredViewAsType(source, R.id.edt_describe, "field 'mDescribeEdt'", EditText.class);
    // Only the listener is bound here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_reback, "method 'reback'");
    rebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reback(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_pub, "method 'publish'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pause, "method 'pause'");
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pause(v);
      }
    });
  }

  @Override
  public void unbind() {
    JobInfoActivity target = this.target;
    // Calling unbind twice lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound view tree.
    target.mDeliveryResumeLLayout = null;
    target.mPublishLLayout = null;
    target.mDeliveryResume = null;
    target.mTitleTv = null;
    target.mCompanyNameEdt = null;
    target.mJobNameEdt = null;
    target.mRequireCountEdt = null;
    target.mSalaryTv = null;
    target.mExprienceTv = null;
    target.mDegreeTv = null;
    target.mWorkplaceEdt = null;
    target.mDescribeEdt = null;

    // Detaching each listener stops clicks on these views from reaching the activity after unbind;
    // the view fields are then nulled so this binding no longer holds the views either.
    deliveryResumeView.setOnClickListener(null);
    deliveryResumeView = null;
    salaryView.setOnClickListener(null);
    salaryView = null;
    experienceView.setOnClickListener(null);
    experienceView = null;
    degreeView.setOnClickListener(null);
    degreeView = null;
    rebackView.setOnClickListener(null);
    rebackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
  }
}
