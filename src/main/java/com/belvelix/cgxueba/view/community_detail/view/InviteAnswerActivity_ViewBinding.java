/*
 * Connects InviteAnswerActivity's view fields to views found by id in the source view, and wires
 * the clear, back and error-refresh clicks to the activity's handler methods. Each lookup is
 * required, so an absent id or a view of the wrong type fails during construction rather than
 * later. unbind undoes all of it once: it clears the activity's fields and removes the listeners.
 */
package com.belvelix.cgxueba.view.community_detail.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.widget.index.IndexView;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class InviteAnswerActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private InviteAnswerActivity target;

    /**
     * Views that got a click listener are kept so that unbind can remove those listeners.
     */
    private View viewClear;
    private View viewReback;

    private View viewErrorRefresh;

    public InviteAnswerActivity_ViewBinding(final InviteAnswerActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, 2131366030, "field 'mTvTitle'", TextView.class);
        target.mToolbarRight = Utils.findRequiredViewAsType(source, 2131366015, "field 'mToolbarRight'", LinearLayout.class);
        target.mSvPlaceholder = Utils.findRequiredViewAsType(source, 2131364931, "field 'mSvPlaceholder'", ScrollView.class);
        target.mIvPlaceHolderImg = Utils.findRequiredViewAsType(source, 2131364930, "field 'mIvPlaceHolderImg'", ImageView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, 2131364375, "field 'mEtInput'", EditText.class);
        // The clear button is both a field and a click target, so it is found once, then cast for
        // the field and kept for the listener.
        view = Utils.findRequiredView(source, 2131364374, "field 'mIbClear' and method 'clearInputText'");
        target.mIbClear = Utils.castView(view, 2131364374, "field 'mIbClear'", ImageButton.class);
        viewClear = view;
        // Debounced listeners forward each click to the matching activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearInputText();
            }
        });

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131363339, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, 2131363337, "field 'mRcv'", RecyclerView.class);
        target.mIndexView = Utils.findRequiredViewAsType(source, 2131363336, "field 'mIndexView'", IndexView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, 2131365598, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, 2131365599, "field 'mRlNoResult'", RelativeLayout.class);

        // The back and error-refresh views are only click targets, not activity fields, so this
        // binding holds the only reference to them.
        viewReback = Utils.findRequiredView(source, 2131366029, "method 'clickReback'");
        viewReback.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.clickReback();
            }
        });

        viewErrorRefresh = Utils.findRequiredView(source, 2131363318, "method 'clickErrorRefresh'");
        viewErrorRefresh.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.clickErrorRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        InviteAnswerActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        // Clearing the fields keeps the activity from holding views after unbind.
        target.mTvTitle = null;
        target.mToolbarRight = null;
        target.mSvPlaceholder = null;
        target.mIvPlaceHolderImg = null;
        target.mEtInput = null;
        target.mIbClear = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mIndexView = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;
        // The listeners capture the activity, so they are removed along with the view references.
        this.viewClear.setOnClickListener(null);
        this.viewClear = null;

        this.viewReback.setOnClickListener(null);
        this.viewReback = null;

        this.viewErrorRefresh.setOnClickListener(null);
        this.viewErrorRefresh = null;
    }
}
