/*
 * Connects MessageFragment's tab layouts, view pagers, search bar and buttons to its fields and
 * click handlers under ButterKnife's Unbinder contract. The constructor resolves each required
 * view from the source hierarchy, assigns the typed fields, and attaches debouncing listeners to
 * five views that forward to fragment methods. Those five views are kept here so unbind can detach
 * them. Two tab-and-pager pairs are bound: tab_types with view_pager, and tab_search with
 * vp_search.
 */
package com.belvelix.cgxueba.view.home_message.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    private MessageFragment target;

    private View viewSearch;

    private View viewSearchClear;

    private View viewSearchBack;

    private View viewPhone;

    private View viewSearchBtn;

    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        // Any id missing from the layout, or bound to a view of another type, makes this lookup
        // throw IllegalStateException naming the quoted field.
        target.mTabTypes = Utils.findRequiredViewAsType(source, R.id.tab_types, "field 'mTabTypes'", CustomSlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // The search button is both a field and a click target, so it is looked up once, cast to
        // ImageButton, and the same view is kept in viewSearch for unbind.
        view = Utils.findRequiredView(source, R.id.ib_search, "field 'mIbSearch' and method 'clickSearch'");
        target.mIbSearch = Utils.castView(view, R.id.ib_search, "field 'mIbSearch'", ImageButton.class);
        viewSearch = view;
        // The listener captures target; DebouncingOnClickListener ignores a second click arriving
        // before it re-enables on the main thread, so clickSearch runs once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });
        target.mSearchRoot = Utils.findRequiredViewAsType(source, R.id.vg_search, "field 'mSearchRoot'", ConstraintLayout.class);
        target.mEtSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mEtSearchInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'mIvSearchClear' and method 'clickSearchClear'");
        target.mIvSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'mIvSearchClear'", ImageButton.class);
        viewSearchClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearchClear();
            }
        });
        target.mTabSearch = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'mTabSearch'", CustomSlidingTabLayout.class);
        target.mVpSearch = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'mVpSearch'", ViewPager.class);
        // The phone, search-back and search-button views get handlers only and set no fragment
        // field; tv_back forwards to onClickSearchBack.
        view = Utils.findRequiredView(source, R.id.tv_phone, "method 'clickPhone'");
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClickSearchBack'");
        viewSearchBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearchBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'clickSearchBtn'");
        viewSearchBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearchBtn();
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is nulled before anything else;
     * the fields are then cleared, and each listener is removed so the views no longer hold the
     * captured fragment.
     */
    @Override
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabTypes = null;
        target.mViewPager = null;
        target.mIbSearch = null;
        target.mSearchRoot = null;
        target.mEtSearchInput = null;
        target.mIvSearchClear = null;
        target.mTabSearch = null;
        target.mVpSearch = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewSearchClear.setOnClickListener(null);
        viewSearchClear = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewSearchBack.setOnClickListener(null);
        viewSearchBack = null;
        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
    }
}
