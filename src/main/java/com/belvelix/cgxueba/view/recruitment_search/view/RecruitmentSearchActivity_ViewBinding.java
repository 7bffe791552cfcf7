package com.belvelix.cgxueba.view.recruitment_search.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belvelix.cgxueba.R;

/**
 * ButterKnife binding for the search screen. Every view looked up here is required, and unbind
 * reverses the lookups and listeners.
 */
public class RecruitmentSearchActivity_ViewBinding implements Unbinder {
    private RecruitmentSearchActivity target;

    /**
     * These references are kept only so unbind can detach their click listeners.
     */
    private View inputSearchView;
    private View clearView;
    private View backView;
    private View searchView;
    private View clearHistoryView;

    public RecruitmentSearchActivity_ViewBinding(RecruitmentSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mRcvLastSearch = Utils.findRequiredViewAsType(source, R.id.rcv_last_search, "field 'mRcvLastSearch'", RecyclerView.class);
        // This view both fills a field and gets a click handler. It is looked up once and cast
        // separately, and the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.et_input_search, "field 'mEtInputSearch' and method 'clickInput'");
        target.mEtInputSearch = Utils.castView(view, R.id.et_input_search, "field 'mEtInputSearch'", EditText.class);
        inputSearchView = view;
        // This click listener is separate from the focus listener set in initListener. A tap that
        // is not debounced calls clickInput.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInput(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_clear, "field 'mIbClear' and method 'clickClear'");
        target.mIbClear = Utils.castView(view, R.id.ib_clear, "field 'mIbClear'", ImageButton.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClear(p0);
            }
        });
        target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
        target.mRlLastSearch = Utils.findRequiredViewAsType(source, R.id.rl_last_search, "field 'mRlLastSearch'", RelativeLayout.class);
        target.mVpTitles = Utils.findRequiredViewAsType(source, R.id.vp_titles, "field 'mVpTitles'", SlidingTabLayout.class);
        target.mVpSearchResult = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'mVpSearchResult'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.search_back_action, "method 'onClickSearchBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearchBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_sub, "method 'clickSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'clearHistory'");
        clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearHistory(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecruitmentSearchActivity target = this.target;
        // unbind works only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled first, then listeners are removed so the anonymous classes no longer
        // keep the activity reachable.
        target.mRcvLastSearch = null;
        target.mEtInputSearch = null;
        target.mIbClear = null;
        target.mLlResult = null;
        target.mRlLastSearch = null;
        target.mVpTitles = null;
        target.mVpSearchResult = null;

        inputSearchView.setOnClickListener(null);
        inputSearchView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;
    }
}
