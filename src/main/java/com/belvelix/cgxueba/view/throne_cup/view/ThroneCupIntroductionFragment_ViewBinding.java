/*
 * Connects a ThroneCupIntroductionFragment to its layout. The constructor finds each required view
 * by id, stores it in the fragment's matching field, and attaches debounced click listeners that
 * call the fragment's tab and retry handlers. The three tab texts are both fields and click
 * targets, so each is found once and then cast to TextView; the retry text is only a click target.
 * Each clickable view is also kept here so that unbind can detach its listener after nulling the
 * fragment's fields; a second unbind throws.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.MyNestedScrollView;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class ThroneCupIntroductionFragment_ViewBinding implements Unbinder {
    private ThroneCupIntroductionFragment target;

    private View viewTabIntroduction;
    private View viewTabNote;
    private View viewTabCourse;
    private View viewNetErrorRefresh;

    public ThroneCupIntroductionFragment_ViewBinding(final ThroneCupIntroductionFragment target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
        // The description string names both uses of this view, the field and the click handler.
        View view = Utils.findRequiredView(source, R.id.tv_tab_introduction, "field 'mTvTabIntroduction' and method 'clickIntroduction'");
        target.mTvTabIntroduction = Utils.castView(view, R.id.tv_tab_introduction, "field 'mTvTabIntroduction'", TextView.class);
        viewTabIntroduction = view;
        // The debouncing listener drops a repeat click that arrives before the first has been
        // handled; the fragment's own fast-click guard applies on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIntroduction();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_note, "field 'mTvTabNote' and method 'clickNote'");
        target.mTvTabNote = Utils.castView(view, R.id.tv_tab_note, "field 'mTvTabNote'", TextView.class);
        viewTabNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNote();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_course, "field 'mTvTabCourse' and method 'clickCourse'");
        target.mTvTabCourse = Utils.castView(view, R.id.tv_tab_course, "field 'mTvTabCourse'", TextView.class);
        viewTabCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCourse();
            }
        });
        // The remaining views are plain fields with no listeners, so each is looked up and cast in
        // one step.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.throne_cup_refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.throne_cup_rcv, "field 'mRcv'", RecyclerView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyNestedScrollView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        // The retry text has no field in the fragment; only viewNetErrorRefresh keeps it, for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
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
        ThroneCupIntroductionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mTvTabIntroduction = null;
        target.mTvTabNote = null;
        target.mTvTabCourse = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mScrollView = null;
        target.mWebView = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // Listeners are removed through the views kept here, because the fragment's fields were
        // already nulled above.
        viewTabIntroduction.setOnClickListener(null);
        viewTabIntroduction = null;
        viewTabNote.setOnClickListener(null);
        viewTabNote = null;
        viewTabCourse.setOnClickListener(null);
        viewTabCourse = null;
        viewNetErrorRefresh.setOnClickListener(null);
        viewNetErrorRefresh = null;
    }
}
