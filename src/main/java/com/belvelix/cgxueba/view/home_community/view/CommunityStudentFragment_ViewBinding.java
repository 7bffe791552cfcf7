/*
 * Wires the student community fragment's fields and click handlers to views in an inflated layout,
 * and later detaches them. The constructor looks up each id in source, casts it and assigns it to
 * the fragment. For the two filter buttons it also keeps the view and installs a debouncing
 * listener that forwards to clickStudentStatus or clickSchoolStatus. unbind reverses all of this
 * and may be called only once.
 */
package com.belvelix.cgxueba.view.home_community.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

/**
 * 校园圈
 *
 */
public class CommunityStudentFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; a null target is how unbind detects a second call.
     */
    private CommunityStudentFragment target;

    /**
     * Kept apart from the fragment's fields so that unbind can still remove the listeners after
     * clearing those fields.
     */
    private View optionTypeView;
    private View optionSchoolView;

    public CommunityStudentFragment_ViewBinding(final CommunityStudentFragment target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
        target.mTvTopicNum = Utils.findRequiredViewAsType(source, R.id.mTvTopicNum, "field 'mTvTopicNum'", TextView.class);

        // findRequiredView throws when the id is missing from the layout, and this description
        // string names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.mOptionType, "field 'mOptionType' and method 'clickStudentStatus'");
        target.mOptionType = Utils.castView(view, R.id.mOptionType, "field 'mOptionType'", TextView.class);
        optionTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickStudentStatus();
            }
        });

        view = Utils.findRequiredView(source, R.id.mOptionSchool, "field 'mOptionSchool' and method 'clickSchoolStatus'");
        target.mOptionSchool = Utils.castView(view, R.id.mOptionSchool, "field 'mOptionSchool'", TextView.class);
        optionSchoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSchoolStatus();
            }
        });

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.mRcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.mRlNoResult, "field 'mRlNoResult'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CommunityStudentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a later unbind call fails the null check above instead of clearing the
        // fields again.
        this.target = null;
        target.mRootView = null;
        target.mTvTopicNum = null;
        target.mOptionType = null;
        target.mOptionSchool = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNoResult = null;
        optionTypeView.setOnClickListener(null);
        optionTypeView = null;
        optionSchoolView.setOnClickListener(null);
        optionSchoolView = null;
    }
}
