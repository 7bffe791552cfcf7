/*
 * Connects TabConsultantSearchUserFragment to its inflated layout. The constructor finds each
 * required view by id and stores it in the fragment's fields. It also routes taps on the retry
 * view to clickNetErrorRefresh through a debouncing listener. unbind clears those fields and
 * removes the listener.
 */
package com.belvelix.cgxueba.view.home_message.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class TabConsultantSearchUserFragment_ViewBinding implements Unbinder {
    private TabConsultantSearchUserFragment target;

    /**
     * Held only so that unbind can remove the click listener set on it.
     */
    private View netErrorRefreshView;

    public TabConsultantSearchUserFragment_ViewBinding(final TabConsultantSearchUserFragment target, View source) {
        this.target = target;

        View view;
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        // findRequiredView fails at bind time if the layout lacks this id, instead of failing at
        // the first tap.
        view = Utils.findRequiredView(source, R.id.tv_refresh_try, "method 'clickNetErrorRefresh'");
        netErrorRefreshView = view;
        // The debouncing listener drops a tap that follows another one too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        TabConsultantSearchUserFragment target = this.target;
        // A second unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null the fragment no longer holds its old views, and the null
        // check in the fragment's onPause relies on this.
        target.mRlRoot = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        netErrorRefreshView.setOnClickListener(null);
        netErrorRefreshView = null;
    }
}
