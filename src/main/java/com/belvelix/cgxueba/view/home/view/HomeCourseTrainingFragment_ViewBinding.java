/*
 * Sets HomeCourseTrainingFragment's four view fields from an inflated view tree and sends taps on
 * the netErrorRefresh view to clickNetError; unbind undoes both. Utils.findRequiredViewAsType
 * throws, naming the field, when an id is missing or has another type, so the layout ids and view
 * classes must match the fragment's @BindView fields.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class HomeCourseTrainingFragment_ViewBinding implements Unbinder {
    private HomeCourseTrainingFragment target;

    /**
     * Holds the retry view so that unbind can remove its click listener.
     */
    private View view2131363318;

    @UiThread
    public HomeCourseTrainingFragment_ViewBinding(final HomeCourseTrainingFragment target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rlNetError, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rlNoResult, "field 'mRlNoResult'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.netErrorRefresh, "method 'clickNetError'");
        view2131363318 = view;
        // DebouncingOnClickListener drops taps that follow too quickly, on top of the ClickUtils
        // check inside clickNetError.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNetError();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCourseTrainingFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // Removing the listener stops the view from keeping the fragment reachable through the
        // anonymous class.
        view2131363318.setOnClickListener(null);
        view2131363318 = null;
    }
}
