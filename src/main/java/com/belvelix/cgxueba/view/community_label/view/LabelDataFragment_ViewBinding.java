/*
 * Connects LabelDataFragment's annotated view fields and its click handler to views in the
 * inflated layout, and undoes this on unbind. The constructor looks up each view by id, and
 * ButterKnife's Utils.findRequired* throws if one is missing. It also wires the network-error
 * refresh button to clickNetErrorRefresh through a debouncing listener.
 */
package com.belvelix.cgxueba.view.community_label.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class LabelDataFragment_ViewBinding implements Unbinder {
    private LabelDataFragment target;
    /**
     * Kept so that unbind can remove the click listener, which captures the target fragment.
     */
    private View netErrorView;

    public LabelDataFragment_ViewBinding(final LabelDataFragment target, View source) {
        this.target = target;
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.v_community_rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.v_community_rcv, "field 'mRcv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_community_refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.v_community_rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.v_community_rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        View netErrorView = Utils.findRequiredView(source, R.id.v_net_error_refresh, "method 'clickNetErrorRefresh'");
        this.netErrorView = netErrorView;
        netErrorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        // After the first call target is null, so a second unbind throws. Once this runs, the
        // fragment's view fields are null, which the null checks in scrollByOffset,
        // scrollListToPosition and refreshFromTop handle.
        LabelDataFragment target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.mRlRoot = null;
            target2.mRcv = null;
            target2.mRefreshLayout = null;
            target2.mRlNetError = null;
            target2.mRlNoResult = null;
            this.netErrorView.setOnClickListener(null);
            this.netErrorView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
