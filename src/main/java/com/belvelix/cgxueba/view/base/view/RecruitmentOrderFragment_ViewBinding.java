/*
 * Connects RecruitmentOrderFragment's two bound views and its reset and sure click handlers to an
 * inflated layout. The constructor looks up each required view and sets debouncing click listeners
 * that call the fragment's methods. unbind nulls the fields and listeners and may only be called
 * once.
 */
package com.belvelix.cgxueba.view.base.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class RecruitmentOrderFragment_ViewBinding implements Unbinder {
    private RecruitmentOrderFragment target;

    /**
     * Held so unbind can clear the listeners set on them.
     */
    private View resetView;
    private View sureView;

    public RecruitmentOrderFragment_ViewBinding(final RecruitmentOrderFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the view or it has another type.
        target.mLlChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'mLlChoose'", LinearLayout.class);
        target.mRcvOrder = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'mRcvOrder'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'clickReset'");
        resetView = view;
        // Rapid repeated clicks are suppressed before clickReset runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickReset(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'clickSure'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickSure(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecruitmentOrderFragment target = this.target;
        // Guards against a second unbind, since target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mLlChoose = null;
        target.mRcvOrder = null;
        // Clearing listeners releases the references from the buttons back to the fragment.
        resetView.setOnClickListener(null);
        resetView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
