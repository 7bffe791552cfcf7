/*
 * Binds BoughtFragment's six view fields from its inflated layout and routes two clicks to its
 * clickSubscript and clickErrorRefresh methods. Every lookup is required, so the layout must
 * contain each id or construction throws. unbind reverses this once by nulling the fragment's
 * fields and detaching both listeners. Because the fields end up null, the fragment's
 * refreshContent null check can tell that its views were released.
 */
package com.belvelix.cgxueba.view.course.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class BoughtFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so any later unbind call throws.
     */
    private BoughtFragment target;

    private View viewClickSubscript;
    private View viewClickErrorRefresh;

    public BoughtFragment_ViewBinding(final BoughtFragment target, View source) {
        this.target = target;

        View view;
        // Each required typed lookup throws IllegalStateException, naming the field, when the id
        // is missing or has the wrong class.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131365371, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, 2131365333, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, 2131365598, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, 2131365599, "field 'mRlNoResult'", RelativeLayout.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, 2131366153, "field 'mTvNoResult'", TextView.class);
        // mTvToSub is both a field and a click target, so it is found once and then cast to
        // TextView.
        view = Utils.findRequiredView(source, 2131366169, "field 'mTvToSub' and method 'clickSubscript'");
        target.mTvToSub = Utils.castView(view, 2131366169, "field 'mTvToSub'", TextView.class);
        viewClickSubscript = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSubscript();
            }
        });
        // This view only needs a click handler, so it is looked up without a type and stored for
        // unbind.
        view = Utils.findRequiredView(source, 2131363318, "method 'clickErrorRefresh'");
        viewClickErrorRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        BoughtFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        target.mTvNoResult = null;
        target.mTvToSub = null;

        // Detaching the listeners drops the references the anonymous listeners hold to the
        // fragment.
        viewClickSubscript.setOnClickListener(null);
        viewClickSubscript = null;
        viewClickErrorRefresh.setOnClickListener(null);
        viewClickErrorRefresh = null;
    }
}
