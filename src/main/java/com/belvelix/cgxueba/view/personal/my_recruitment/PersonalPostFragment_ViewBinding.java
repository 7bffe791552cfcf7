/*
 * ButterKnife view binding for PersonalPostFragment. The constructor finds five views under the
 * source view and stores them in the fragment's fields. It also routes taps on the back and
 * refresh buttons to clickReback and clickRefresh through debouncing listeners. unbind undoes this
 * exactly once: it nulls the fragment's fields, detaches both listeners and drops every view
 * reference this object holds.
 */
package com.belvelix.cgxueba.view.personal.my_recruitment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class PersonalPostFragment_ViewBinding implements Unbinder {
    private PersonalPostFragment target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View viewReback;

    private View viewRefresh;

    /**
     * Each findRequired call throws if the id is missing from the source view, or if the view has
     * the wrong type. The quoted text names the field or method in that error message.
     */
    public PersonalPostFragment_ViewBinding(final PersonalPostFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRcvCollected = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcvCollected'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
        // The button is not stored in the fragment. Only its click is bound, so this local
        // reference is the only way back to it.
        view = Utils.findRequiredView(source, R.id.ll_reback, "method 'clickReback'");
        viewReback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReback();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'clickRefresh'");
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalPostFragment target = this.target;
        // target is nulled right after this check. A second unbind call therefore fails instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRcvCollected = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        target.mTvNoResult = null;

        // Listeners are removed before the references are dropped. Otherwise a late tap could
        // still call into a fragment whose views have been cleared.
        viewReback.setOnClickListener(null);
        viewReback = null;
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
    }
}
