/*
 * Connects the label screen's layout to its activity. The constructor stores eight views in the
 * activity's fields and attaches debouncing listeners that call clickBack and
 * clickNetErrorRefresh, and unbind reverses this once. Each lookup is required, so a missing id or
 * a wrong view type throws, with the quoted description naming the field or method.
 */
package com.belvelix.cgxueba.view.community_publish.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishLabelActivityN_ViewBinding implements Unbinder {
    private PublishLabelActivityN target;
    /**
     * Neither clickable view has an activity field, so these are the only references unbind can
     * use to detach the listeners.
     */
    private View backView;
    private View refreshView;

    public PublishLabelActivityN_ViewBinding(final PublishLabelActivityN target, View view) {
        this.target = target;
        target.mRlToolbar = Utils.findRequiredViewAsType(view, 2131366019, "field 'mRlToolbar'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, 2131366030, "field 'mTvTitle'", TextView.class);
        target.mLlToolbarRight = Utils.findRequiredViewAsType(view, 2131366015, "field 'mLlToolbarRight'", LinearLayout.class);
        target.mRcvHadChosen = Utils.findRequiredViewAsType(view, 2131365182, "field 'mRcvHadChosen'", RecyclerView.class);
        target.mEtInput = Utils.findRequiredViewAsType(view, 2131365178, "field 'mEtInput'", EditText.class);
        target.mTvHadChosenCount = Utils.findRequiredViewAsType(view, 2131365179, "field 'mTvHadChosenCount'", TextView.class);
        target.mRcvChoices = Utils.findRequiredViewAsType(view, 2131365181, "field 'mRcvChoices'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(view, 2131365598, "field 'mRlNetError'", RelativeLayout.class);
        View findRequiredView = Utils.findRequiredView(view, 2131366029, "method 'clickBack'");
        this.backView = findRequiredView;
        // Debouncing drops rapid repeat clicks before clickBack runs.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.clickBack();
            }
        });
        // This id matches the @OnClick on clickNetErrorRefresh in the activity.
        View findRequiredView2 = Utils.findRequiredView(view, 2131363318, "method 'clickNetErrorRefresh'");
        this.refreshView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.clickNetErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        PublishLabelActivityN target = this.target;
        if (target != null) {
            this.target = null;
            target.mRlToolbar = null;
            target.mTvTitle = null;
            target.mLlToolbarRight = null;
            target.mRcvHadChosen = null;
            target.mEtInput = null;
            target.mTvHadChosenCount = null;
            target.mRcvChoices = null;
            target.mRlNetError = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.refreshView.setOnClickListener(null);
            this.refreshView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
