/*
 * Attaches a PersonalReplyFragment to its inflated view. The constructor fills the fragment's six
 * view fields by id and routes clicks on tv_error_refresh through a debouncing listener to
 * clickErrorRefresh. A missing id or wrong view type makes construction throw. unbind nulls the
 * fields and removes the listener so the view no longer reaches the fragment, and calling it twice
 * throws.
 */
package com.belvelix.cgxueba.view.community_personal.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class PersonalReplyFragment_ViewBinding implements Unbinder {
    private PersonalReplyFragment target;

    /**
     * Held only so unbind can remove the listener, which captures the fragment.
     */
    private View viewErrorRefresh;

    public PersonalReplyFragment_ViewBinding(final PersonalReplyFragment target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_error_refresh, "method 'clickErrorRefresh'");
        viewErrorRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalReplyFragment target = this.target;
        // Clearing target before doing the work means a second unbind fails here instead of
        // touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's null checks, such as those in scrollRecyclerBy and onPause,
        // see the views as unbound.
        target.mRootView = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        target.mTvNoResult = null;

        // viewErrorRefresh was set in the constructor, so it is non-null on the first unbind.
        viewErrorRefresh.setOnClickListener(null);
        viewErrorRefresh = null;
    }
}
