/*
 * Binds ResumeActivity's annotated view fields and click methods to views in the inflated layout,
 * and undoes this in unbind. Each required lookup fails with its description string if the view is
 * missing or has the wrong type. Every click passes through a DebouncingOnClickListener before it
 * reaches the activity method. Views that carry listeners are kept in fields so unbind can detach
 * them.
 */
package com.belvelix.cgxueba.view.resume.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class ResumeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what detects a second unbind.
     */
    private ResumeActivity target;

    private View inputBgView;
    private View backView;
    private View contactView;
    private View trialView;
    private View errorRefreshView;

    public ResumeActivity_ViewBinding(final ResumeActivity target, View source) {
        this.target = target;

        View view;
        // Each call throws, naming the field in its description, if the id is absent or the view
        // cannot be cast to the requested class.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
        target.mTbRight = Utils.findRequiredViewAsType(source, R.id.tb_right, "field 'mTbRight'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mFlBottomFunction = Utils.findRequiredViewAsType(source, R.id.fl_bottom_function, "field 'mFlBottomFunction'", FrameLayout.class);
        target.mLlBottomFunctionInteraction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_function_interaction, "field 'mLlBottomFunctionInteraction'", LinearLayout.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
        // input_bg is both a field and a click target, so one lookup fills both.
        view = Utils.findRequiredView(source, R.id.input_bg, "field 'mInputBg' and method 'clickInputBg'");
        target.mInputBg = view;
        inputBgView = view;
        // This debounce sits at the binding level, on top of the activity's own fast-click tags.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInputBg();
            }
        });
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        // Looked up by the same raw id as the activity's @OnClick on clickContact, so the two
        // values must match.
        view = Utils.findRequiredView(source, 2131365560, "method 'clickContact'");
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help, "method 'clickTrial'");
        trialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTrial();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_net_error_text, "method 'clickErrorRefresh'");
        errorRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickErrorRefresh();
            }
        });
    }

    /**
     * After unbind every bound field is null, which is why ResumeActivity.onPause checks
     * mRefreshLayout for null.
     */
    @Override
    public void unbind() {
        ResumeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootView = null;
        target.mTbRight = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mFlBottomFunction = null;
        target.mLlBottomFunctionInteraction = null;
        target.mInputLayout = null;
        target.mInputBg = null;
        target.mRlNetError = null;

        // Detaching the listeners stops these views from holding references to the activity.
        inputBgView.setOnClickListener(null);
        inputBgView = null;
        backView.setOnClickListener(null);
        backView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        trialView.setOnClickListener(null);
        trialView = null;
        errorRefreshView.setOnClickListener(null);
        errorRefreshView = null;
    }
}
