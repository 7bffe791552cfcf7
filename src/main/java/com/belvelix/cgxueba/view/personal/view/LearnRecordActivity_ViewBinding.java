/*
 * ButterKnife view binding for LearnRecordActivity. The constructor fills eleven view fields from
 * the source view. It routes five tapped views to their handlers through debouncing listeners:
 * select-all, delete, empty-state button, back and network-error retry. unbind clears every field
 * and listener once, and a second call throws.
 */
package com.belvelix.cgxueba.view.personal.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class LearnRecordActivity_ViewBinding implements Unbinder {
    private LearnRecordActivity target;

    /**
     * Each of these five references exists only so unbind can remove that view's click listener.
     */
    private View viewBack;

    private View viewDelete;

    private View viewSelect;

    private View viewRefresh;

    private View viewNoResultBtn;

    /**
     * Lookups throw when an id is missing or has the wrong type. The quoted text names the field
     * or method in the error.
     */
    public LearnRecordActivity_ViewBinding(final LearnRecordActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlTbRight = Utils.findRequiredViewAsType(source, R.id.tb_right, "field 'mLlTbRight'", LinearLayout.class);
        target.mGroupFunction = Utils.findRequiredViewAsType(source, R.id.group_function, "field 'mGroupFunction'", Group.class);
        // One lookup serves both the field and the click handler. castView then checks the type
        // that the field needs.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvFunctionSelect' and method 'clickSelect'");
        target.mTvFunctionSelect = Utils.castView(view, R.id.tv_select, "field 'mTvFunctionSelect'", TextView.class);
        viewSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSelect();
            }
        });
        // Same pattern for delete: the field gets the cast view, and taps go to clickDelete.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvFunctionDelete' and method 'clickDelete'");
        target.mTvFunctionDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvFunctionDelete'", TextView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDelete();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.record_refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.record_rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
        // The empty-state button is both a field, whose text and visibility the activity sets, and
        // a click target.
        view = Utils.findRequiredView(source, R.id.tv_no_result_btn, "field 'mTvNoResultBtn' and method 'clickToLearn'");
        target.mTvNoResultBtn = Utils.castView(view, R.id.tv_no_result_btn, "field 'mTvNoResultBtn'", TextView.class);
        viewNoResultBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToLearn();
            }
        });
        // Back and retry are bound for clicks only. No field of the activity holds them.
        view = Utils.findRequiredView(source, R.id.ll_reback, "method 'clickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        // Taps on this view go to clickNetErrorRefresh, which hides the error panel and starts a
        // refresh.
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'clickNetErrorRefresh'");
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        LearnRecordActivity target = this.target;
        // target is nulled right after this check, so unbinding a second time throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field that the constructor filled is nulled here, so the activity keeps no view
        // references after unbinding.
        target.mTvTitle = null;
        target.mLlTbRight = null;
        target.mGroupFunction = null;
        target.mTvFunctionSelect = null;
        target.mTvFunctionDelete = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        target.mTvNoResult = null;
        target.mTvNoResultBtn = null;

        // Listeners are removed before the references are dropped. A tap after unbinding can then
        // no longer call into the activity.
        viewSelect.setOnClickListener(null);
        viewSelect = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewNoResultBtn.setOnClickListener(null);
        viewNoResultBtn = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
    }
}
