/*
 * Connects CommunityFragment's bound fields to the views in its layout and sends clicks on six
 * views to its click methods through debouncing listeners. The constructor looks up each required
 * view by id, failing with the quoted description if one is missing or of the wrong type. It keeps
 * every clickable view so unbind can later detach its listener. unbind nulls the fragment's fields
 * and these references, and a second call throws IllegalStateException.
 */
package com.belvelix.cgxueba.view.home_community.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class CommunityFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private CommunityFragment target;

    private View viewTabLayout;
    private View viewAdRoot;
    private View viewInputBg;
    private View viewCloseAd;
    private View viewSearch;
    private View viewPlayWay;

    public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error message if the view is missing or of another
        // type.
        view = Utils.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout' and method 'clickToolbar'");
        target.mTabLayout = Utils.castView(view, R.id.tab_layout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        viewTabLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToolbar();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ad_root, "field 'mLlAdRoot' and method 'clickAd'");
        target.mLlAdRoot = Utils.castView(view, R.id.ll_ad_root, "field 'mLlAdRoot'", LinearLayout.class);
        viewAdRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAd();
            }
        });
        target.mTvAdContent = Utils.findRequiredViewAsType(source, R.id.tv_ad_content, "field 'mTvAdContent'", TextView.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.cil_input, "field 'mInputLayout'", CommunityInputLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_community_input_bg, "field 'mInputBg' and method 'clickInputBg'");
        target.mInputBg = view;
        viewInputBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInputBg();
            }
        });
        // The close, search and play-way buttons have no field in the fragment, only click
        // handlers, so they are kept here just to clear their listeners later.
        view = Utils.findRequiredView(source, R.id.iv_close_ad, "method 'clickCloseAd'");
        viewCloseAd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCloseAd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'clickSearch'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_way, "method 'clickPlayWay'");
        viewPlayWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPlayWay();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the fragment's fields be cleared after this.target is set to null.
        CommunityFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mLlAdRoot = null;
        target.mTvAdContent = null;
        target.mVp = null;
        target.mInputLayout = null;
        target.mInputBg = null;

        // Removing the listeners stops these views from keeping references to the fragment.
        viewTabLayout.setOnClickListener(null);
        viewTabLayout = null;
        viewAdRoot.setOnClickListener(null);
        viewAdRoot = null;
        viewInputBg.setOnClickListener(null);
        viewInputBg = null;
        viewCloseAd.setOnClickListener(null);
        viewCloseAd = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewPlayWay.setOnClickListener(null);
        viewPlayWay = null;
    }
}
