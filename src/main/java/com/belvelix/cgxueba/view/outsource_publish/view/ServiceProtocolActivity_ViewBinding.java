/*
 * Connects ServiceProtocolActivity to its layout: the constructor looks up each required view in
 * source, assigns it to the activity's fields and attaches debouncing click listeners that call
 * the matching click methods. The four clicked views are kept in fields so unbind can detach their
 * listeners. unbind works once; it clears the target, every view field and every listener, and a
 * second call throws IllegalStateException.
 */
package com.belvelix.cgxueba.view.outsource_publish.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import com.belvelix.cgxueba.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belvelix.cgxueba.R;

public class ServiceProtocolActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so null also marks a binding that has been cleared.
     */
    private ServiceProtocolActivity target;
    private View viewBack;
    private View viewPreStep;
    private View viewPublish;
    private View viewNetErrorRefresh;

    public ServiceProtocolActivity_ViewBinding(final ServiceProtocolActivity target, View source) {
        this.target = target;
        target.mRlBottomFunction = Utils.findRequiredViewAsType(source, R.id.rl_bottom_function, "field 'mRlBottomFunction'", RelativeLayout.class);
        target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
        // tv_publish is both a field and a click target, so it is looked up once as a plain View,
        // cast to TextView for the field and kept as a View for removing its listener.
        View view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'clickPublish'");
        target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
        this.viewPublish = view;
        // Rapid repeat clicks are filtered here before clickPublish runs, and the activity adds
        // its own isFastClick check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPublish();
            }
        });
        target.mContentWv = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mContentWv'", WebView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        this.viewBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_pre, "method 'clickPreStep'");
        this.viewPreStep = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPreStep();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
        this.viewNetErrorRefresh = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        ServiceProtocolActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing the listeners twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRlBottomFunction = null;
        target.mCbCheck = null;
        target.mTvPublish = null;
        target.mContentWv = null;
        target.mRlNetError = null;
        // Listeners are removed as well as references, so a late click cannot call into the
        // activity after unbinding.
        this.viewPublish.setOnClickListener(null);
        this.viewPublish = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewPreStep.setOnClickListener(null);
        this.viewPreStep = null;
        this.viewNetErrorRefresh.setOnClickListener(null);
        this.viewNetErrorRefresh = null;
    }
}
