/*
 * Binds SubscriptionFragment's nine view fields and its four click handlers. mTvToSub,
 * mTvFunctionSelect and mTvFunctionDelete are both fields and click targets, so each is found
 * once, cast to TextView and kept in a view field for unbind. The error-refresh view has only a
 * click handler. Every lookup is required, so the layout must contain every id or construction
 * throws. unbind nulls all nine fields and detaches the four listeners, and it can run only once.
 * ButterKnife's debouncing listeners share one enabled flag, so taps on two of these views within
 * the same main-thread pass fire only the first.
 */
package com.belvelix.cgxueba.view.course.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class SubscriptionFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a second unbind throws instead of clearing fields again.
     */
    private SubscriptionFragment target;

    private View viewClickSubscript;
    private View viewClickSelect;
    private View viewClickDelete;
    private View viewClickErrorRefresh;

    public SubscriptionFragment_ViewBinding(final SubscriptionFragment target, View source) {
        this.target = target;

        View view;
        // Each required typed lookup throws IllegalStateException, naming the field, when the id
        // is missing or the view has the wrong class.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131365766, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, 2131365765, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, 2131365598, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, 2131365599, "field 'mRlNoResult'", RelativeLayout.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, 2131366153, "field 'mTvNoResult'", TextView.class);
        view = Utils.findRequiredView(source, 2131366169, "field 'mTvToSub' and method 'clickSubscript'");
        target.mTvToSub = Utils.castView(view, 2131366169, "field 'mTvToSub'", TextView.class);
        viewClickSubscript = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSubscript();
            }
        });
        // A ConstraintLayout Group passes its visibility on to the views it references, which is
        // how the fragment shows and hides the whole bar.
        target.mGroupFunction = Utils.findRequiredViewAsType(source, 2131365763, "field 'mGroupFunction'", Group.class);
        // The select button is found once, cast for the field and kept for unbind, like the other
        // dual-use views.
        view = Utils.findRequiredView(source, 2131365764, "field 'mTvFunctionSelect' and method 'clickSelect'");
        target.mTvFunctionSelect = Utils.castView(view, 2131365764, "field 'mTvFunctionSelect'", TextView.class);
        viewClickSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSelect();
            }
        });
        view = Utils.findRequiredView(source, 2131365762, "field 'mTvFunctionDelete' and method 'clickDelete'");
        target.mTvFunctionDelete = Utils.castView(view, 2131365762, "field 'mTvFunctionDelete'", TextView.class);
        viewClickDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDelete();
            }
        });
        // Found without a type because only its click is used.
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
        SubscriptionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        target.mTvNoResult = null;
        target.mTvToSub = null;
        target.mGroupFunction = null;
        target.mTvFunctionSelect = null;
        target.mTvFunctionDelete = null;

        // All four listeners are detached so none of the views keeps the fragment reachable after
        // release.
        viewClickSubscript.setOnClickListener(null);
        viewClickSubscript = null;
        viewClickSelect.setOnClickListener(null);
        viewClickSelect = null;
        viewClickDelete.setOnClickListener(null);
        viewClickDelete = null;
        viewClickErrorRefresh.setOnClickListener(null);
        viewClickErrorRefresh = null;
    }
}
