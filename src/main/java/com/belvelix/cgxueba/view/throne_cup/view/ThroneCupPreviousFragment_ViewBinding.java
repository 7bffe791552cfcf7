/*
 * Binds ThroneCupPreviousFragment's four view fields from the given root view, and routes taps on
 * the findIv view to clickRefresh through a debounced listener. unbind may run only once; it nulls
 * those fields and detaches the listener from the stored viewRefresh reference.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.LoadingImageView;

public class ThroneCupPreviousFragment_ViewBinding implements Unbinder {
    private ThroneCupPreviousFragment target;
    /**
     * The view that carries the refresh listener, kept only so that unbind can remove the
     * listener.
     */
    private View viewRefresh;

    public ThroneCupPreviousFragment_ViewBinding(ThroneCupPreviousFragment target, View source) {
        this.target = target;

        View view;
        target.mLoadingImageView = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'mLoadingImageView'", LoadingImageView.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        // The quoted method name appears in the error if findIv is missing from the layout.
        view = Utils.findRequiredView(source, R.id.findIv, "method 'clickRefresh'");
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        ThroneCupPreviousFragment target = this.target;
        // A second call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingImageView = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // Removing the listener drops the hold it keeps on the fragment through the captured
        // target.
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
    }
}
