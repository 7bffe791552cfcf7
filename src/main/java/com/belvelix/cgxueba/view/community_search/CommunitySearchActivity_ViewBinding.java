/*
 * Connects CommunitySearchActivity to its inflated layout. The constructor looks up each view by
 * id, stores it in the matching field and attaches debounced click listeners that call the
 * activity's handlers. unbind reverses all of this and can succeed only once.
 */
package com.belvelix.cgxueba.view.community_search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.input.CommunityInputLayout;

public class CommunitySearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as already released.
     */
    private CommunitySearchActivity target;

    /**
     * Views that were given click listeners, kept so unbind can remove those listeners.
     */
    private View viewHistoryClear;
    private View viewInputBg;
    private View viewBack;
    private View viewSearch;
    private View viewClearInput;

    /**
     * Each lookup goes through Utils, which throws with the quoted field or method name if the id
     * is missing or the view has the wrong type.
     */
    public CommunitySearchActivity_ViewBinding(final CommunitySearchActivity target, View source) {
        this.target = target;

        View view;
        target.mDefaultContent = Utils.findRequiredViewAsType(source, R.id.nsv_default_content, "field 'mDefaultContent'", NestedScrollView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        // ib_clear_input backs both a field and a click handler, so it is looked up once as a View
        // and then cast to ImageButton.
        view = Utils.findRequiredView(source, R.id.ib_clear_input, "field 'mIbClearInput' and method 'clickClearInput'");
        target.mIbClearInput = Utils.castView(view, R.id.ib_clear_input, "field 'mIbClearInput'", ImageButton.class);
        viewClearInput = view;
        // DebouncingOnClickListener ignores a click that arrives before its posted re-enable runs,
        // so a quick double tap calls clickClearInput once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClearInput();
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mTvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'mTvHistoryTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_history_clear, "field 'mTvHistoryClear' and method 'clickHistoryClear'");
        target.mTvHistoryClear = Utils.castView(view, R.id.tv_history_clear, "field 'mTvHistoryClear'", TextView.class);
        viewHistoryClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHistoryClear();
            }
        });
        target.mRcvDefaultData = Utils.findRequiredViewAsType(source, R.id.rcv_default_data, "field 'mRcvDefaultData'", RecyclerView.class);
        target.mRcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'mRcvRecommend'", RecyclerView.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", CommunityInputLayout.class);
        // mInputBg is declared as a plain View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.inputBg, "field 'mInputBg' and method 'clickInputBg'");
        target.mInputBg = view;
        viewInputBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInputBg();
            }
        });
        // tv_cancel and tv_search have no field. Only their listeners are bound, and their views
        // are kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'clickSearch'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });
    }

    @Override
    public void unbind() {
        CommunitySearchActivity target = this.target;
        // A second call throws IllegalStateException instead of releasing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets every bound field to null so the activity keeps no view references afterwards.
        target.mDefaultContent = null;
        target.mEtInput = null;
        target.mIbClearInput = null;
        target.mTabLayout = null;
        target.mVp = null;
        target.mTvHistoryTitle = null;
        target.mTvHistoryClear = null;
        target.mRcvDefaultData = null;
        target.mRcvRecommend = null;
        target.mInputLayout = null;
        target.mInputBg = null;

        // Each stored view has its listener removed before the reference is dropped.
        viewClearInput.setOnClickListener(null);
        viewClearInput = null;
        viewHistoryClear.setOnClickListener(null);
        viewHistoryClear = null;
        viewInputBg.setOnClickListener(null);
        viewInputBg = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
