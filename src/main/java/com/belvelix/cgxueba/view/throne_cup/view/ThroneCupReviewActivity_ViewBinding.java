/*
 * Connects ThroneCupReviewActivity to its layout. The constructor assigns seven view fields,
 * including the two Group views that switch between input and result. It also hooks debounced
 * listeners onto the back, agree and disagree views, which call clickBack, clickAgree and
 * clickDisagree. The three clicked views are stored so that unbind can remove their listeners;
 * unbind nulls every bound field and may run only once.
 */
package com.belvelix.cgxueba.view.throne_cup.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.arrow.ArrowTextView;

public class ThroneCupReviewActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind runs. A null value is what marks the binding as cleared.
     */
    private ThroneCupReviewActivity target;
    private View viewBack;
    private View viewAgree;
    private View viewDisagree;

    public ThroneCupReviewActivity_ViewBinding(final ThroneCupReviewActivity target, View source) {
        // source is the view hierarchy searched for each id. Any missing id or mismatched class
        // makes the lookup throw, with the quoted text naming the member.
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        // mInputTip must be an ArrowTextView, or the typed lookup throws.
        target.mInputTip = Utils.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'mInputTip'", ArrowTextView.class);
        target.mTvReviewResult = Utils.findRequiredViewAsType(source, R.id.tv_review_result, "field 'mTvReviewResult'", TextView.class);
        target.mTvReviewResultReason = Utils.findRequiredViewAsType(source, R.id.tv_review_result_reason, "field 'mTvReviewResultReason'", TextView.class);
        target.mGroupInput = Utils.findRequiredViewAsType(source, R.id.group_input, "field 'mGroupInput'", Group.class);
        target.mGroupResult = Utils.findRequiredViewAsType(source, R.id.group_result, "field 'mGroupResult'", Group.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        viewBack = view;
        // Each anonymous listener captures the final target parameter rather than the field. It
        // keeps reaching the activity until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        // The activity's own fast-click checks in clickAgree and clickDisagree run after this
        // debounce has already filtered taps.
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'clickAgree'");
        viewAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAgree();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'clickDisagree'");
        viewDisagree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDisagree();
            }
        });
    }

    @Override
    public void unbind() {
        ThroneCupReviewActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtInput = null;
        target.mInputTip = null;
        target.mTvReviewResult = null;
        target.mTvReviewResultReason = null;
        target.mGroupInput = null;
        target.mGroupResult = null;

        // Listeners are cleared before the view references, so the views no longer hold callbacks
        // into the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAgree.setOnClickListener(null);
        viewAgree = null;
        viewDisagree.setOnClickListener(null);
        viewDisagree = null;
    }
}
