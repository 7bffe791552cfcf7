/*
 * Connects CouponRecordActivity to its inflated layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches debounced click listeners that call
 * the activity's handler methods; unbind undoes both. The constructor expects source to already
 * contain every listed id. unbind may run only once, and afterwards the activity's view fields are
 * null. The five clickable views are held here only so their listeners can be detached on unbind.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class CouponRecordActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: it is non-null from construction until unbind clears it.
     */
    private CouponRecordActivity target;

    private View startTimeView;

    private View endTimeView;

    private View backView;

    private View netErrorRefreshView;

    private View searchView;

    /**
     * ButterKnife's findRequiredView and castView throw IllegalStateException, quoting the
     * description string, when an id is missing or the view has the wrong type. A layout that
     * lacks any of these ids therefore fails here, not later.
     */
    public CouponRecordActivity_ViewBinding(final CouponRecordActivity target, View source) {
        this.target = target;

        // One temporary variable is reused for each clickable view before it is saved into its own
        // field.
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlTimeRoot = Utils.findRequiredViewAsType(source, R.id.ll_time_root, "field 'mLlTimeRoot'", LinearLayout.class);
        // The view is looked up once and then cast, because the same view is both a field and a
        // click target; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'clickStartTime'");
        target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        startTimeView = view;
        // The listener captures the final target parameter, so the view holds a reference to the
        // activity until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickStartTime();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'clickEndTime'");
        target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEndTime();
            }
        });

        target.mRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source,
                R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source,
                R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source,
                R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);

        // The back view has no field of its own, only a click handler, so it is kept solely for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_search, "method 'clickSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
        netErrorRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        CouponRecordActivity target = this.target;
        // A second unbind throws instead of failing silently on the already-nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the check above sees null on any later call.
        this.target = null;
        target.mTvTitle = null;
        target.mLlTimeRoot = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // Removing each listener drops the view's reference to the activity that the anonymous
        // class captured.
        startTimeView.setOnClickListener(null);
        startTimeView = null;

        endTimeView.setOnClickListener(null);
        endTimeView = null;

        backView.setOnClickListener(null);
        backView = null;

        searchView.setOnClickListener(null);
        searchView = null;

        netErrorRefreshView.setOnClickListener(null);
        netErrorRefreshView = null;
    }
}
