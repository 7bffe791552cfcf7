/*
 * Connects SignUpActivity's annotated fields and click handlers to views in the inflated layout
 * and undoes that connection on unbind. The constructor looks up each id under source, checks its
 * class, and stores the view into the activity's field. The six clickable views get a
 * DebouncingOnClickListener that forwards to the matching activity method; they are kept here so
 * unbind can detach those listeners. unbind may run once: it clears the target reference first, so
 * a second call throws IllegalStateException.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    /**
     * Clickable views kept only for unbind; three of them, the remarks, back and apply buttons,
     * have no field in the activity.
     */
    private View viewAreaSchool;
    private View viewClasses;
    private View viewNewSignup;
    private View viewConfirmRemarks;
    private View viewReback;
    private View viewAlipayPaid;

    /**
     * Each lookup is required: a missing id or a view of another class throws at once, and the
     * quoted description names the field or method in the message.
     */
    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The campus view is both the mAreaSchoolTv field and a click target, so it is found once
        // and cast afterwards.
        viewAreaSchool = Utils.findRequiredView(source, R.id.tv_employee_number, "field 'mAreaSchoolTv' and " +
                "method 'areaSchool'");
        target.mAreaSchoolTv = Utils.castView(viewAreaSchool, R.id.tv_employee_number, "field 'mAreaSchoolTv'",
                TextView.class);
        // The debouncing listener ignores repeat clicks delivered before the main thread
        // re-enables it. This is separate from the isFastClick check inside alipayPaid.
        viewAreaSchool.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.areaSchool(p0);
            }
        });
        viewClasses = Utils.findRequiredView(source, R.id.tv_depart, "field 'mClassesTv' and method " +
                "'classes'");
        target.mClassesTv = Utils.castView(viewClasses, R.id.tv_depart, "field 'mClassesTv'"
                , TextView.class);
        viewClasses.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.classes(p0);
            }
        });
        target.mFeeEdt =
                Utils.findRequiredViewAsType(source, R.id.et_position, "field 'mFeeEdt'", EditText.class);
        target.mStuNameEdt =
                Utils.findRequiredViewAsType(source, R.id.et_p_pron, "field 'mStuNameEdt'",
                        EditText.class);
        target.mSexRg =
                Utils.findRequiredViewAsType(source, R.id.rg_p_sex, "field 'mSexRg'", RadioGroup.class);
        target.mAgeEdt =
                Utils.findRequiredViewAsType(source, R.id.et_p_age, "field 'mAgeEdt'", EditText.class);
        target.mCityEdt =
                Utils.findRequiredViewAsType(source, R.id.et_enter_place, "field 'mCityEdt'", EditText.class);
        target.mPhoneEdt =
                Utils.findRequiredViewAsType(source, R.id.et_employee_contact, "field 'mPhoneEdt'",
                        EditText.class);
        target.mQQEdt =
                Utils.findRequiredViewAsType(source, R.id.et_b_qq, "field 'mQQEdt'", EditText.class);
        target.mEmailEdt =
                Utils.findRequiredViewAsType(source, R.id.et_person_email, "field 'mEmailEdt'",
                        EditText.class);
        target.mAccommodationRg =
                Utils.findRequiredViewAsType(source, R.id.rg_room, "field 'mAccommodationRg'",
                        RadioGroup.class);
        target.mDeliveryAddrEdt =
                Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mDeliveryAddrEdt'",
                        EditText.class);
        target.mSexLLayout =
                Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'mSexLLayout'", LinearLayout.class);
        target.mSex1LLayout =
                Utils.findRequiredViewAsType(source, R.id.ll_sex1, "field 'mSex1LLayout'", LinearLayout.class);
        target.mRoomLLayout =
                Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'mRoomLLayout'", LinearLayout.class);
        target.mRoom1LLayout =
                Utils.findRequiredViewAsType(source, R.id.ll_room1, "field 'mRoom1LLayout'", LinearLayout.class);
        target.mSexTv =
                Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSexTv'", TextView.class);
        target.mRoomTv =
                Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'mRoomTv'", TextView.class);
        target.mAdmissionRemarksEdt = Utils.findRequiredViewAsType(source,
                R.id.et_admission_remarks, "field 'mAdmissionRemarksEdt'", EditText.class);
        target.mPayLLayout =
                Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'mPayLLayout'", LinearLayout.class);
        target.mRemarksLLayout =
                Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'mRemarksLLayout'",
                        LinearLayout.class);
        // The shared local view is overwritten by later lookups, so viewNewSignup keeps its own
        // reference for unbind.
        view = Utils.findRequiredView(source, R.id.NewSignupTv, "field 'mNewSignupTv' and method " +
                "'newSignup'");
        target.mNewSignupTv = Utils.castView(view, R.id.NewSignupTv, "field 'mNewSignupTv'",
                TextView.class);
        viewNewSignup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newSignup(p0);
            }
        });
        target.mIsPaidTv =
                Utils.findRequiredViewAsType(source, R.id.IsPaidTv, "field 'mIsPaidTv'", TextView.class);
        // No field is bound for this id, only the confirmRemarks click handler.
        view = Utils.findRequiredView(source, R.id.btn_admission_remarks, "method 'confirmRemarks'");
        viewConfirmRemarks = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmRemarks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reback, "method 'reback'");
        viewReback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reback(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'alipayPaid'");
        viewAlipayPaid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alipayPaid(p0);
            }
        });
    }

    /**
     * Nulls every activity field bound in the constructor, so the activity must not touch those
     * views after unbind.
     */
    @Override
    public void unbind() {
        SignUpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mAreaSchoolTv = null;
        target.mClassesTv = null;
        target.mFeeEdt = null;
        target.mStuNameEdt = null;
        target.mSexRg = null;
        target.mAgeEdt = null;
        target.mCityEdt = null;
        target.mPhoneEdt = null;
        target.mQQEdt = null;
        target.mEmailEdt = null;
        target.mAccommodationRg = null;
        target.mDeliveryAddrEdt = null;
        target.mSexLLayout = null;
        target.mSex1LLayout = null;
        target.mRoomLLayout = null;
        target.mRoom1LLayout = null;
        target.mSexTv = null;
        target.mRoomTv = null;
        target.mAdmissionRemarksEdt = null;
        target.mPayLLayout = null;
        target.mRemarksLLayout = null;
        target.mNewSignupTv = null;
        target.mIsPaidTv = null;

        // Removing the listeners stops the detached views from forwarding clicks to the released
        // activity.
        viewAreaSchool.setOnClickListener(null);
        viewAreaSchool = null;
        viewClasses.setOnClickListener(null);
        viewClasses = null;
        viewNewSignup.setOnClickListener(null);
        viewNewSignup = null;
        viewConfirmRemarks.setOnClickListener(null);
        viewConfirmRemarks = null;
        viewReback.setOnClickListener(null);
        viewReback = null;
        viewAlipayPaid.setOnClickListener(null);
        viewAlipayPaid = null;
    }
}
