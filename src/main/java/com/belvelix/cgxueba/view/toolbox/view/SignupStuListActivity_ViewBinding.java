/*
 * Binds a SignupStuListActivity to views found under a root view: its title text, student list and
 * refresh layout fields are filled in, and clicks on one more view are sent to the activity's
 * reback method through a debouncing click listener. The constructor does all binding at once.
 * unbind reverses it by clearing the fields and detaching the listener, and it may run only once
 * per binding.
 */
package com.belvelix.cgxueba.view.toolbox.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class SignupStuListActivity_ViewBinding implements Unbinder {
    private SignupStuListActivity target;

    /**
     * Kept so unbind can detach the click listener it installed.
     */
    private View rebackView;

    public SignupStuListActivity_ViewBinding(final SignupStuListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or has another type, so a layout
        // change shows up here at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, 2131366030, "field 'mTvTitle'", TextView.class);
        target.mStuListLv = Utils.findRequiredViewAsType(source, 2131365694, "field 'mStuListLv'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131365695, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);

        rebackView = Utils.findRequiredView(source, 2131366029, "method 'reback'");
        rebackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reback(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignupStuListActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mStuListLv = null;
        target.mRefreshLayout = null;

        // Removing the listener drops its reference to the activity, which the anonymous class
        // captured as the final target parameter.
        rebackView.setOnClickListener(null);
        rebackView = null;
    }
}
