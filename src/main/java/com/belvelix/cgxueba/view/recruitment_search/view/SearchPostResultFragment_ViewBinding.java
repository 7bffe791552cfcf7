/*
 * Butter Knife binder for the search result fragment. The constructor finds each required view in
 * source, assigns it to the target's fields, and attaches debounced click listeners that call the
 * target's click methods. The clickable views are also kept here so that unbind can remove their
 * listeners after nulling the target's fields. Utils.findRequiredView and findRequiredViewAsType
 * throw if a view is missing or of the wrong type, so a layout without any of these ids fails at
 * bind time.
 */
package com.belvelix.cgxueba.view.recruitment_search.view;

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

public class SearchPostResultFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a second unbind finds it null and throws.
     */
    private SearchPostResultFragment target;

    /**
     * These fields exist only so that unbind can detach the listeners set in the constructor.
     */
    private View blankView;
    private View locationTab;
    private View categoryTab;
    private View requestTab;
    private View orderTab;
    private View refreshView;

    public SearchPostResultFragment_ViewBinding(final SearchPostResultFragment target, View source) {
        this.target = target;

        View view;
        target.mLlPopupContent = Utils.findRequiredViewAsType(source, R.id.ll_recruit_tab_popup, "field 'mLlPopupContent'", LinearLayout.class);
        target.mRcvRecruitResult = Utils.findRequiredViewAsType(source, R.id.rcv_recruit_list, "field 'mRcvRecruitResult'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_tab_location, "field 'mTvLocation'", TextView.class);
        target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_tab_category, "field 'mTvCategory'", TextView.class);
        target.mTvRequest = Utils.findRequiredViewAsType(source, R.id.tv_tab_request, "field 'mTvRequest'", TextView.class);
        target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_tab_order, "field 'mTvOrder'", TextView.class);
        // The same view is both the target's mBlankView and the tap area for clickBlank, so
        // setBlankHeight resizes the very area that closes the popup.
        view = Utils.findRequiredView(source, R.id.v_no_scroll_area, "field 'mBlankView' and method 'clickBlank'");
        target.mBlankView = view;
        blankView = view;
        // Butter Knife's debouncing listener ignores a click that arrives too soon after another,
        // on top of the fast-click check in clickRefresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBlank();
            }
        });
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
        // The four tab ids map to clickLocation, clickCategory, clickRequest and clickOrder, which
        // are tabs 1 to 4 in toggleTab.
        view = Utils.findRequiredView(source, 2131365347, "method 'clickLocation'");
        locationTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLocation();
            }
        });
        view = Utils.findRequiredView(source, 2131365346, "method 'clickCategory'");
        categoryTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCategory();
            }
        });
        view = Utils.findRequiredView(source, 2131365349, "method 'clickRequest'");
        requestTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRequest();
            }
        });
        view = Utils.findRequiredView(source, 2131365348, "method 'clickOrder'");
        orderTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_category_refresh, "method 'clickRefresh'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so clickRefresh can key its fast-click check on
                // the view's id.
                target.clickRefresh(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchPostResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlPopupContent = null;
        target.mRcvRecruitResult = null;
        target.mRefreshLayout = null;
        target.mTvLocation = null;
        target.mTvCategory = null;
        target.mTvRequest = null;
        target.mTvOrder = null;
        target.mBlankView = null;
        target.mRlNoResult = null;
        target.mRlNetError = null;
        target.mTvNoResult = null;

        blankView.setOnClickListener(null);
        blankView = null;
        locationTab.setOnClickListener(null);
        locationTab = null;
        categoryTab.setOnClickListener(null);
        categoryTab = null;
        requestTab.setOnClickListener(null);
        requestTab = null;
        orderTab.setOnClickListener(null);
        orderTab = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
