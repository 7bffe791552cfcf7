/*
 * Connects an ElectronicContractActivity to the views inside a given source view and routes four
 * clicks to the activity's handlers; unbind undoes both steps. The constructor looks up each view
 * by resource id and assigns the typed fields on the target. It keeps the four clickable views in
 * its own fields, because unbind needs them later to detach their listeners. The target reference
 * is the state shared by the two methods: it is set in the constructor and cleared by the first
 * unbind, so a second unbind throws.
 */
package com.belvelix.cgxueba.view.contract.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belvelix.cgxueba.widget.DrawView;

public class ElectronicContractActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind. Null means the bindings are already
     * released.
     */
    private ElectronicContractActivity target;

    /**
     * Kept only so that unbind can remove this view's click listener. The next three fields serve
     * the same purpose.
     */
    private View preStepView;

    private View nextStepView;

    private View backView;

    private View signatureResetView;

    /**
     * Each lookup is a required one, so a missing view or a view of the wrong type makes
     * construction fail. The quoted string names the field or method that the failure concerns.
     */
    public ElectronicContractActivity_ViewBinding(final ElectronicContractActivity target, View source) {
        this.target = target;

        // A scratch variable, reassigned before each clickable lookup. The listeners capture
        // target, not this variable, so reusing it does not change which handler each view calls.
        View view;
        target.mRlToolbarRoot = Utils.findRequiredViewAsType(source, 2131366019, "field 'mRlToolbarRoot'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, 2131366030, "field 'mTvTitle'", TextView.class);
        // The view is looked up once as a plain View so that the same object is cast into the
        // field and then given the listener.
        view = Utils.findRequiredView(source, 2131362844, "field 'mTvPreStep' and method 'clickPreStep'");
        target.mTvPreStep = Utils.castView(view, 2131362844, "field 'mTvPreStep'", TextView.class);
        preStepView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap does not move two steps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPreStep();
            }
        });
        view = Utils.findRequiredView(source, 2131362843, "field 'mTvNextStep' and method 'clickNextStep'");
        target.mTvNextStep = Utils.castView(view, 2131362843, "field 'mTvNextStep'", TextView.class);
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNextStep();
            }
        });
        // These views get a field only and no listener, so unbind just nulls them.
        target.mBottomGroup = Utils.findRequiredViewAsType(source, 2131362823, "field 'mBottomGroup'", Group.class);
        target.mTabGroup = Utils.findRequiredViewAsType(source, 2131362856, "field 'mTabGroup'", Group.class);
        target.mIvStepFirstIcon = Utils.findRequiredViewAsType(source, 2131362829, "field 'mIvStepFirstIcon'", ImageView.class);
        target.mTvStepFirstName = Utils.findRequiredViewAsType(source, 2131362831, "field 'mTvStepFirstName'", TextView.class);
        target.mIvStepSecondIcon = Utils.findRequiredViewAsType(source, 2131362845, "field 'mIvStepSecondIcon'", ImageView.class);
        target.mTvStepSecondName = Utils.findRequiredViewAsType(source, 2131362847, "field 'mTvStepSecondName'", TextView.class);
        target.mIvStepThirdIcon = Utils.findRequiredViewAsType(source, 2131362857, "field 'mIvStepThirdIcon'", ImageView.class);
        target.mTvStepThirdName = Utils.findRequiredViewAsType(source, 2131362858, "field 'mTvStepThirdName'", TextView.class);
        target.mmConfirmContractHeader = Utils.findRequiredViewAsType(source, 2131362826, "field 'mmConfirmContractHeader'", AppBarLayout.class);
        target.mConfirmContractRoot = Utils.findRequiredViewAsType(source, 2131362827, "field 'mConfirmContractRoot'", CoordinatorLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, 2131362859, "field 'mWebView'", WebView.class);
        target.mInputInfoRoot = Utils.findRequiredViewAsType(source, 2131362836, "field 'mInputInfoRoot'", ConstraintLayout.class);
        target.mEtInputIdCard = Utils.findRequiredViewAsType(source, 2131362833, "field 'mEtInputIdCard'", EditText.class);
        target.mInputIdCardTip = Utils.findRequiredViewAsType(source, 2131362834, "field 'mInputIdCardTip'", TextView.class);
        target.mInputSignatureRoot = Utils.findRequiredViewAsType(source, 2131362840, "field 'mInputSignatureRoot'", NestedScrollView.class);
        target.mSignatureView = Utils.findRequiredViewAsType(source, 2131362849, "field 'mSignatureView'", DrawView.class);
        // Back and signature reset have a click handler but no field on the activity. Only this
        // binding keeps a reference to them.
        view = Utils.findRequiredView(source, 2131366029, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, 2131362854, "method 'clickSignatureReset'");
        signatureResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSignatureReset();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before any other work, so a repeated call
        // fails at the null check instead of clearing twice.
        ElectronicContractActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity drop its references to the layout's views.
        target.mRlToolbarRoot = null;
        target.mTvTitle = null;
        target.mTvPreStep = null;
        target.mTvNextStep = null;
        target.mBottomGroup = null;
        target.mTabGroup = null;
        target.mIvStepFirstIcon = null;
        target.mTvStepFirstName = null;
        target.mIvStepSecondIcon = null;
        target.mTvStepSecondName = null;
        target.mIvStepThirdIcon = null;
        target.mTvStepThirdName = null;
        target.mmConfirmContractHeader = null;
        target.mConfirmContractRoot = null;
        target.mWebView = null;
        target.mInputInfoRoot = null;
        target.mEtInputIdCard = null;
        target.mInputIdCardTip = null;
        target.mInputSignatureRoot = null;
        target.mSignatureView = null;

        // Each listener is removed before its view reference is dropped; otherwise the views would
        // keep anonymous listeners that still call into the activity.
        preStepView.setOnClickListener(null);
        preStepView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        backView.setOnClickListener(null);
        backView = null;
        signatureResetView.setOnClickListener(null);
        signatureResetView = null;
    }
}
