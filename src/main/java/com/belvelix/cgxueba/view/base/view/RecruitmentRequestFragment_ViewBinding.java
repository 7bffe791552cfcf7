/*
 * Connects RecruitmentRequestFragment's views and click handlers to an inflated layout. tv_sure is
 * both stored as the TextView field mTvSure and wired to clickSure, while tv_reset is only wired
 * to clickReset. unbind nulls every field and listener and may run only once.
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

public class RecruitmentRequestFragment_ViewBinding implements Unbinder {
    private RecruitmentRequestFragment target;

    /**
     * Held so unbind can remove its listener.
     */
    private View sureView;
    private View resetView;

    public RecruitmentRequestFragment_ViewBinding(final RecruitmentRequestFragment target, View source) {
        this.target = target;

        View view;
        target.mLlChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'mLlChoose'", LinearLayout.class);
        target.mRcvCategory = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'mRcvCategory'", RecyclerView.class);
        // The same looked-up view serves as field and click source; castView throws if it is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'clickSure'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickSure(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'clickReset'");
        resetView = view;
        // Rapid repeated clicks are suppressed before forwarding to clickReset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickReset(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecruitmentRequestFragment target = this.target;
        // A repeat call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mLlChoose = null;
        target.mRcvCategory = null;
        target.mTvSure = null;
        // Dropping listeners stops the buttons from calling into a fragment whose views are gone.
        sureView.setOnClickListener(null);
        sureView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
