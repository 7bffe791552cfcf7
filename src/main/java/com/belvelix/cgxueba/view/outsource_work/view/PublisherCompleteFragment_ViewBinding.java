/*
 * Binds a PublisherCompleteFragment to its view. The constructor fills seven of the fragment's
 * package-visible fields from required views found by id, and unbind nulls the same seven. No
 * listeners are attached, so there is nothing more to undo.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class PublisherCompleteFragment_ViewBinding implements Unbinder {
    private PublisherCompleteFragment target;

    /**
     * Every lookup throws if its id is missing from source or the view has the wrong class, so a
     * mismatched layout fails here rather than at first use.
     */
    public PublisherCompleteFragment_ViewBinding(PublisherCompleteFragment target, View source) {
        this.target = target;

        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        target.mIvNoResult = Utils.findRequiredViewAsType(source, R.id.iv_no_result, "field 'mIvNoResult'", ImageView.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    }

    @Override
    public void unbind() {
        PublisherCompleteFragment target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Leaves the fragment's view fields null; its onPause guards against this with a null
        // check.
        target.mRlRoot = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        target.mIvNoResult = null;
        target.mTvNoResult = null;
    }
}
