/*
 * Binds HistoryTrialFragment's refresh layout, list, empty-state panel and empty-state text to
 * views found in the fragment's root view. unbind clears those fields and throws if it is called a
 * second time.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class HistoryTrialFragment_ViewBinding implements Unbinder {
    private HistoryTrialFragment target;

    public HistoryTrialFragment_ViewBinding(HistoryTrialFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws when a view id is missing or has the wrong
        // type, so the layout must contain all four.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryTrialFragment target = this.target;
        // The target is nulled first, so a second unbind throws here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNoResult = null;
        target.mTvNoResult = null;
    }
}
