/*
 * Connects the project manager activity's layout to the activity: it stores the title, tab layout
 * and ViewPager in the activity's fields and routes the back button to clickBack. unbind then
 * clears them, and it may run only once.
 */
package com.belvelix.cgxueba.view.personal.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class ProjectManagerActivity_ViewBinding implements Unbinder {
    private ProjectManagerActivity target;
    private View viewBack;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type, so loadData can use
     * these fields without null checks.
     */
    public ProjectManagerActivity_ViewBinding(final ProjectManagerActivity target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        View viewBack = Utils.findRequiredView(source, R.id.vi_back, "method 'clickBack'");
        this.viewBack = viewBack;
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.clickBack();
            }
        });
    }

    /**
     * Removes the back listener before dropping the view reference; a second call throws because
     * target is already null.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        ProjectManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mVp = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
