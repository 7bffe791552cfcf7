/*
 * Binds the year-book album screen's views to fields on the activity and routes two taps to its
 * handler methods. The constructor looks up every view by id from the given root and assigns it to
 * the activity. It also attaches the back and network-error refresh click listeners, holding those
 * views in private fields. unbind() must run at most once: it clears the activity's view fields
 * and detaches both listeners.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class YearBookAlbumActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which lets a second unbind() call be detected.
     */
    private YearBookAlbumActivity target;

    private View viewBack;

    /**
     * The refresh view has no matching activity field, so this is the only reference unbind() can
     * use to detach its listener.
     */
    private View viewNetErrorRefresh;

    public YearBookAlbumActivity_ViewBinding(final YearBookAlbumActivity target, View source) {
        this.target = target;

        View view;
        target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
        target.mRlTbRoot = Utils.findRequiredViewAsType(source, R.id.rl_tb_root, "field 'mRlTbRoot'", RelativeLayout.class);
        // One required lookup serves both the field and the click handler. The description string
        // names both so a missing id reports which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'clickBack'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        viewBack = view;
        // Using the debouncing listener means a rapid second tap is dropped instead of calling
        // clickBack() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mGroupIndicator = Utils.findRequiredViewAsType(source, R.id.group_indicator, "field 'mGroupIndicator'", Group.class);
        target.mRcvIndicator = Utils.findRequiredViewAsType(source, R.id.rcv_indicator, "field 'mRcvIndicator'", RecyclerView.class);
        target.mTvPageCount = Utils.findRequiredViewAsType(source, R.id.tv_page_count, "field 'mTvPageCount'", TextView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        // Bound only for its click; the activity gets no field for this view.
        view = Utils.findRequiredView(source, R.id.net_error_reCallInterface, "method 'clickNetErrorRefresh'");
        viewNetErrorRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        YearBookAlbumActivity target = this.target;
        // A second unbind() fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBarView = null;
        target.mRlTbRoot = null;
        target.mTvBack = null;
        target.mTvTitle = null;
        target.mRcv = null;
        target.mGroupIndicator = null;
        target.mRcvIndicator = null;
        target.mTvPageCount = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // The anonymous listeners capture the activity, so removing them stops these views from
        // keeping it reachable after unbinding.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNetErrorRefresh.setOnClickListener(null);
        viewNetErrorRefresh = null;
    }
}
