/*
 * Connects RecruitmentLocationFragment's three bound views and its reset and sure click handlers
 * to an inflated layout. The constructor looks each view up as a required view, and unbind
 * detaches everything. unbind may run only once per binding.
 */
package com.belvelix.cgxueba.view.base.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class RecruitmentLocationFragment_ViewBinding implements Unbinder {
    private RecruitmentLocationFragment target;

    /**
     * Kept so unbind can remove the click listeners it installed.
     */
    private View resetView;
    private View sureView;

    public RecruitmentLocationFragment_ViewBinding(final RecruitmentLocationFragment target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type throws here, naming the field in the message.
        target.mRcvLocation1 = Utils.findRequiredViewAsType(source, R.id.rcv_location1, "field 'mRcvLocation1'", RecyclerView.class);
        target.mRcvLocation2 = Utils.findRequiredViewAsType(source, R.id.rcv_location2, "field 'mRcvLocation2'", RecyclerView.class);
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'clickReset'");
        resetView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to
        // clickReset.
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
        RecruitmentLocationFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRcvLocation1 = null;
        target.mRcvLocation2 = null;
        target.mRlContainer = null;
        // Removing the listeners stops the buttons from holding a reference to the fragment.
        resetView.setOnClickListener(null);
        resetView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
