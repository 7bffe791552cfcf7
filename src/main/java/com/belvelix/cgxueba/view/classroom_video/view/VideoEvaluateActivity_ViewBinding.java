/*
 * Binds VideoEvaluateActivity's annotated view fields and click handlers to views found in a
 * source view, and clears them again in unbind. Each lookup throws when the id is missing or has
 * the wrong type, and the quoted description goes into the message. Clicks go through
 * DebouncingOnClickListener to clickInputBg, clickBack and clickNetErrorRefresh.
 */
package com.belvelix.cgxueba.view.classroom_video.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class VideoEvaluateActivity_ViewBinding implements Unbinder {
    private VideoEvaluateActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners; the back and retry
     * views have no matching field on the activity.
     */
    private View viewInputBg;
    private View viewBack;
    private View viewNetErrorRefresh;

    public VideoEvaluateActivity_ViewBinding(VideoEvaluateActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup stands alone and throws at once on a missing view, so any fields after a
        // failing one stay unset.
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.video_evaluate_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.video_evaluate_refresh, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.video_evaluate_rcv, "field 'mRcv'", RecyclerView.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'mInputLayout'", CommunityInputLayout.class);
        // The backdrop is both a field and a click target, so one lookup serves both and its
        // description names both.
        view = Utils.findRequiredView(source, R.id.video_evaluate_input_bg, "field 'mInputBg' and method 'clickInputBg'");
        target.mInputBg = view;
        viewInputBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInputBg();
            }
        });
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
        viewNetErrorRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of doing nothing, because target is cleared before the
        // fields are reset.
        VideoEvaluateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRlRoot = null;
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mInputLayout = null;
        target.mInputBg = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        viewInputBg.setOnClickListener(null);
        viewInputBg = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNetErrorRefresh.setOnClickListener(null);
        viewNetErrorRefresh = null;
    }
}
