/*
 * ButterKnife view binding for BrowseRecordFragment. The constructor copies the refresh layout,
 * RecyclerView and empty-state view from the source view into the fragment's fields. unbind nulls
 * them once. No click handlers are bound here.
 */
package com.belvelix.cgxueba.view.personal.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class BrowseRecordFragment_ViewBinding implements Unbinder {
    private BrowseRecordFragment target;

    /**
     * Each lookup throws if the id is absent from the source view or has another type. The quoted
     * field name appears in that error.
     */
    public BrowseRecordFragment_ViewBinding(BrowseRecordFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv_browse, "field 'mRcv'", RecyclerView.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BrowseRecordFragment target = this.target;
        // target is nulled right after this check, so a repeated unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNoResult = null;
    }
}
