/*
 * Binds ResumeFirstEvaluateActivity's five view fields and its back-button click, and clears them
 * in unbind. Only the back button gets a listener, so it is the only view stored for detaching. A
 * second unbind throws IllegalStateException.
 */
package com.belvelix.cgxueba.view.resume.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class ResumeFirstEvaluateActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the bindings as cleared.
     */
    private ResumeFirstEvaluateActivity target;

    private View backView;

    public ResumeFirstEvaluateActivity_ViewBinding(final ResumeFirstEvaluateActivity target, View source) {
        this.target = target;

        View view;
        target.mRlTbRoot = Utils.findRequiredViewAsType(source, R.id.rl_tb_root, "field 'mRlTbRoot'", RelativeLayout.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        // Looked up by the same raw id as the activity's @BindView on mRcv, so the two values must
        // match.
        target.mRcv = Utils.findRequiredViewAsType(source, 2131363019, "field 'mRcv'", RecyclerView.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'clickBack'");
        backView = view;
        // Debounced here, and clickBack itself has no fast-click guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Clears all five fields, so the activity's setupDefaultInput relies on its null check if
        // it runs afterwards.
        ResumeFirstEvaluateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRlTbRoot = null;
        target.mRlRoot = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mInputLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
