package com.belvelix.cgxueba.view.recruitment_msg.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

/**
 * ButterKnife binding: the constructor looks up every required view, and a missing id throws.
 * unbind reverses all of it.
 */
public class RecruitmentMsgActivity_ViewBinding implements Unbinder {
    private RecruitmentMsgActivity target;

    /**
     * These references are kept only so unbind can detach their click listeners.
     */
    private View backActionView;
    private View refreshView;

    public RecruitmentMsgActivity_ViewBinding(RecruitmentMsgActivity target, View source) {
        this.target = target;

        View view;
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        target.mRcvMsg = Utils.findRequiredViewAsType(source, R.id.rcv_msg, "field 'mRcvMsg'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlTbRight = Utils.findRequiredViewAsType(source, R.id.ll_tb_right, "field 'mLlTbRight'", LinearLayout.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_action, "method 'clickReback'");
        backActionView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReback(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'clickRefresh'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRefresh(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecruitmentMsgActivity target = this.target;
        // unbind works only once. A second call throws instead of touching views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTitle = null;
        target.mLlRootView = null;
        target.mRcvMsg = null;
        target.mTvTitle = null;
        target.mLlTbRight = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        target.mTvNoResult = null;

        // Removing the listeners drops the anonymous classes, which still hold the activity.
        backActionView.setOnClickListener(null);
        backActionView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
