/*
 * Binds the category fragment's three view fields by id and wires the confirm and reset views to
 * clickSure and clickReset through debounced listeners. unbind clears the fields and the
 * listeners, and it throws if called twice.
 */
package com.belvelix.cgxueba.view.base.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class RecruitmentCategoryFragment_ViewBinding implements Unbinder {
    private RecruitmentCategoryFragment target;

    private View sureView;
    private View resetView;

    public RecruitmentCategoryFragment_ViewBinding(RecruitmentCategoryFragment target, View source) {
        this.target = target;

        target.mLlChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'mLlChoose'", LinearLayout.class);
        target.mRcvCategory = Utils.findRequiredViewAsType(source, R.id.rcv_category, "field 'mRcvCategory'", RecyclerView.class);

        // tv_sure is both the mTvSure field and the clickSure target, so one lookup is cast for
        // the field and reused for the listener. castView throws if that view is not a TextView.
        sureView = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'clickSure'");
        target.mTvSure = Utils.castView(sureView, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickSure();
            }
        });

        resetView = Utils.findRequiredView(source, R.id.tv_reset, "method 'clickReset'");
        resetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickReset();
            }
        });
    }

    @Override
    public void unbind() {
        RecruitmentCategoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlChoose = null;
        target.mRcvCategory = null;
        target.mTvSure = null;

        // The listeners reach the fragment through the constructor parameter rather than the
        // cleared field, so removing them is what drops their hold on it.
        sureView.setOnClickListener(null);
        sureView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
