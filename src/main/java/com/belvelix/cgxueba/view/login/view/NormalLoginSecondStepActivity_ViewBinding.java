/*
 * Wires a NormalLoginSecondStepActivity to its layout. The constructor looks up each required view
 * under source and stores it in the activity's fields. It also attaches click listeners that
 * forward taps to the activity's handler methods. References to the five clickable views are kept
 * here so that unbind can detach their listeners later. Binding needs an inflated layout. unbind
 * may run only once; a second call throws because target is already null.
 */
package com.belvelix.cgxueba.view.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CheckCodeView;

public class NormalLoginSecondStepActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set in the constructor and nulled by unbind, so it also serves
     * as the already-unbound flag.
     */
    private NormalLoginSecondStepActivity target;

    /**
     * Clickable views are held only so unbind can remove their listeners. The check-code time and
     * see-password views are also stored as activity fields; the other three are not.
     */
    private View viewSeePassword;

    private View viewBack;

    private View viewPasswordLogin;

    private View viewCheckCodeTime;

    private View viewForgetPassword;

    /**
     * source is the root that is searched. Each lookup fails at bind time if the id is absent or
     * the view is not of the expected class, so a layout change surfaces here rather than as a
     * later null field.
     */
    public NormalLoginSecondStepActivity_ViewBinding(final NormalLoginSecondStepActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mGroupCheckCode = Utils.findRequiredViewAsType(source, R.id.group_check_code, "field 'mGroupCheckCode'", Group.class);
        target.mCheckCodeView = Utils.findRequiredViewAsType(source, R.id.view_check_code, "field 'mCheckCodeView'", CheckCodeView.class);
        // The countdown text is both a field and a click target. It is found once as a plain View,
        // cast for the field, and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_check_code_time, "field 'mTvCheckCodeTime' and method 'clickGetCheckCode'");
        target.mTvCheckCodeTime = Utils.castView(view, R.id.tv_check_code_time, "field 'mTvCheckCodeTime'", TextView.class);
        viewCheckCodeTime = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
        // clickGetCheckCode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGetCheckCode();
            }
        });
        target.mTvCheckCodeTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_check_code_time_tip, "field 'mTvCheckCodeTimeTip'", TextView.class);
        target.mGroupPassword = Utils.findRequiredViewAsType(source, R.id.group_password, "field 'mGroupPassword'", Group.class);
        target.mEtInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'mEtInputPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ib_see_password, "field 'mIbSeePassword' and method 'changePasswordVisibility'");
        target.mIbSeePassword = Utils.castView(view, R.id.ib_see_password, "field 'mIbSeePassword'", ImageButton.class);
        viewSeePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePasswordVisibility();
            }
        });
        // Back, password-login and forget-password have no activity field; only their listeners
        // are needed.
        view = Utils.findRequiredView(source, R.id.view_back, "method 'clickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_change_password_login, "method 'clickPasswordLogin'");
        viewPasswordLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPasswordLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_forget_password, "method 'clickForgetPassword'");
        viewForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickForgetPassword();
            }
        });
    }

    @Override
    public void unbind() {
        NormalLoginSecondStepActivity target = this.target;
        // Guarding on target makes a repeated unbind fail loudly instead of touching views that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields lets the views be released with the layout, and it makes any
        // use after unbind fail fast.
        target.mTvTitle = null;
        target.mTvTip = null;
        target.mGroupCheckCode = null;
        target.mCheckCodeView = null;
        target.mTvCheckCodeTime = null;
        target.mTvCheckCodeTimeTip = null;
        target.mGroupPassword = null;
        target.mEtInputPassword = null;
        target.mIbSeePassword = null;

        // Listeners are removed before the references are dropped. Each anonymous listener
        // captures the activity, so without this the view would keep the activity reachable.
        viewCheckCodeTime.setOnClickListener(null);
        viewCheckCodeTime = null;
        viewSeePassword.setOnClickListener(null);
        viewSeePassword = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPasswordLogin.setOnClickListener(null);
        viewPasswordLogin = null;
        viewForgetPassword.setOnClickListener(null);
        viewForgetPassword = null;
    }
}
