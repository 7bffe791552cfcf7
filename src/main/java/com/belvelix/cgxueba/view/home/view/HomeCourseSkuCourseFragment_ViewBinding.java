/*
 * Binds HomeCourseSkuCourseFragment to its layout: the constructor fills the four view fields from
 * required ids and routes net_error_retry clicks to clickNetError through a debouncing listener.
 * unbind clears those fields and the listener, and throws if called a second time.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class HomeCourseSkuCourseFragment_ViewBinding implements Unbinder {
    private HomeCourseSkuCourseFragment target;

    /**
     * The retry view is kept only here so unbind can remove its listener; the fragment has no
     * field for it.
     */
    private View viewNetError;

    public HomeCourseSkuCourseFragment_ViewBinding(HomeCourseSkuCourseFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.net_error_retry, "method 'clickNetError'");
        viewNetError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNetError();
            }
        });
    }

    @Override
    public void unbind() {
        HomeCourseSkuCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // The listener captures the fragment, so removing it drops the view's reference to it.
        viewNetError.setOnClickListener(null);
        viewNetError = null;
    }
}
