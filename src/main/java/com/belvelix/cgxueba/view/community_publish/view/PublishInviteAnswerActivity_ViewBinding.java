/*
 * Connects the invite-answer screen's layout to its activity. The constructor stores nine views in
 * the activity's fields and attaches debouncing listeners that call clickChange and clickBack, and
 * unbind reverses this once. Every lookup is required, so a missing id or a wrong view type
 * throws, with the quoted description naming the field or method.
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

import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class PublishInviteAnswerActivity_ViewBinding implements Unbinder {
    private PublishInviteAnswerActivity target;
    /**
     * Kept only so unbind can detach the two listeners; the back view has no activity field.
     */
    private View changeView;
    private View backView;

    public PublishInviteAnswerActivity_ViewBinding(final PublishInviteAnswerActivity target, View view) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(view, 2131366030, "field 'mTvTitle'", TextView.class);
        target.mTbRight = Utils.findRequiredViewAsType(view, 2131366015, "field 'mTbRight'", LinearLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(view, 2131365177, "field 'mEtSearch'", EditText.class);
        target.mLlNoFocusRoot = Utils.findRequiredViewAsType(view, 2131365174, "field 'mLlNoFocusRoot'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, 2131365176, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(view, 2131365175, "field 'mRcv'", RecyclerView.class);
        // This id also backs the mTvChange field, so one lookup serves both the field and the
        // listener, and castView checks that it is a TextView.
        View findRequiredView = Utils.findRequiredView(view, 2131365173, "field 'mTvChange' and method 'clickChange'");
        target.mTvChange = Utils.castView(findRequiredView, 2131365173, "field 'mTvChange'", TextView.class);
        this.changeView = findRequiredView;
        // DebouncingOnClickListener drops rapid repeat clicks, on top of the isFastAction check
        // inside clickChange.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.clickChange();
            }
        });
        target.mRlNoResult = Utils.findRequiredViewAsType(view, 2131365599, "field 'mRlNoResult'", RelativeLayout.class);
        target.mRlNetError = Utils.findRequiredViewAsType(view, 2131365598, "field 'mRlNetError'", RelativeLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, 2131366029, "method 'clickBack'");
        this.backView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        PublishInviteAnswerActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mTvTitle = null;
            target.mTbRight = null;
            target.mEtSearch = null;
            target.mLlNoFocusRoot = null;
            target.mRefreshLayout = null;
            target.mRcv = null;
            target.mTvChange = null;
            target.mRlNoResult = null;
            target.mRlNetError = null;
            this.changeView.setOnClickListener(null);
            this.changeView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
