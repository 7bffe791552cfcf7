/*
 * Binds MyCollectedActivity's annotated fields to views found under the given root view. It wires
 * the back button to clickBack and the input background to clickInputBg through debouncing click
 * listeners. It keeps both clickable views so unbind can clear their listeners. unbind nulls every
 * bound field and may be called only once.
 */
package com.belvelix.cgxueba.view.personal.collect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class MyCollectedActivity_ViewBinding implements Unbinder {

    private MyCollectedActivity target;

    private View inputBgView;

    private View backView;

    public MyCollectedActivity_ViewBinding(final MyCollectedActivity target, View view) {
        this.target = target;
        target.mRlRoot = Utils.findRequiredViewAsType(view, R.id.mRlRoot, "field 'mRlRoot'", RelativeLayout.class);
        target.mRlTbRoot = Utils.findRequiredViewAsType(view, R.id.mRlTbRoot, "field 'mRlTbRoot'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.mTabLayout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(view, R.id.mVp, "field 'mVp'", ViewPager.class);
        target.mInputLayout = Utils.findRequiredViewAsType(view, R.id.mInputLayout, "field 'mInputLayout'", CommunityInputLayout.class);
        // The input background is both a field and a click target, so its lookup error message
        // names both.
        View inputBg = Utils.findRequiredView(view, R.id.mInputBg, "field 'mInputBg' and method 'clickInputBg'");
        target.mInputBg = inputBg;
        inputBgView = inputBg;
        // The debouncing listener ignores further clicks that arrive before the previous click has
        // been processed.
        inputBg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickInputBg();
            }
        });
        // The back button has no field, only a click handler, so it is held only in backView, for
        // unbind to clear.
        View back = Utils.findRequiredView(view, R.id.mBtnBack, "method 'clickBack'");
        backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        MyCollectedActivity target = this.target;
        // A second call throws instead of silently doing nothing, because the first call has
        // already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRlRoot = null;
        target.mRlTbRoot = null;
        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mVp = null;
        target.mInputLayout = null;
        target.mInputBg = null;
        // Clearing the listeners drops the references to target that the anonymous listeners hold.
        inputBgView.setOnClickListener(null);
        inputBgView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
