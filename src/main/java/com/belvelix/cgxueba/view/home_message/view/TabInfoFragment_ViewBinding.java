/*
 * Connects TabInfoFragment to its inflated layout. The constructor finds the refresh layout, the
 * list and the four badge text views by id and stores them in the fragment's fields. It then
 * attaches a debouncing click listener to each of the four badge rows, and each listener calls the
 * matching fragment handler. unbind clears the fields and removes those four listeners.
 */
package com.belvelix.cgxueba.view.home_message.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class TabInfoFragment_ViewBinding implements Unbinder {
    private TabInfoFragment target;

    /**
     * Kept only so that unbind can remove the listeners set on these rows.
     */
    private View commentView;
    private View notifyView;
    private View orderView;
    private View complexView;

    public TabInfoFragment_ViewBinding(final TabInfoFragment target, View source) {
        this.target = target;

        // Reused for each clickable row in turn; each row is also saved in its own field before
        // its listener is set.
        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.tab_info_refresh, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.tab_info_rcv, "field 'mRcv'", RecyclerView.class);
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        target.mTvNotifyCount = Utils.findRequiredViewAsType(source, R.id.tv_notify_count, "field 'mTvNotifyCount'", TextView.class);
        target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
        target.mTvComplexCount = Utils.findRequiredViewAsType(source, R.id.tv_complex_count, "field 'mTvComplexCount'", TextView.class);
        // findRequiredView fails at bind time if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClickComment'");
        commentView = view;
        // The debouncing listener drops a tap that follows another one too closely, on top of the
        // fragment's own repeat-click guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notify, "method 'onClickNotify'");
        notifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNotify();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order, "method 'onClickOrder'");
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_complex, "method 'onClickComplex'");
        complexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickComplex();
            }
        });
    }

    @Override
    public void unbind() {
        TabInfoFragment target = this.target;
        // Unbinding twice throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, and the fragment's onPause checks for
        // that before touching the refresh layout.
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mTvCommentCount = null;
        target.mTvNotifyCount = null;
        target.mTvOrderCount = null;
        target.mTvComplexCount = null;

        // Each listener is removed before its reference is dropped, so the rows no longer call
        // into the fragment.
        commentView.setOnClickListener(null);
        commentView = null;
        notifyView.setOnClickListener(null);
        notifyView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        complexView.setOnClickListener(null);
        complexView = null;
    }
}
