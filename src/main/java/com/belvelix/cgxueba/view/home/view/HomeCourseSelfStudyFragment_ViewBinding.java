/*
 * Connects HomeCourseSelfStudyFragment to its inflated layout. The constructor finds each required
 * view by id, casts it, stores it in the fragment's fields, and gives the clickable ones a
 * debouncing listener that calls the matching click method. Views that carry listeners are also
 * kept in this object's own fields so that unbind can detach them. unbind then nulls every
 * fragment view field and listener, and it may run only once.
 */
package com.belvelix.cgxueba.view.home.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.refresh.CustomSmartRefreshLayout;

public class HomeCourseSelfStudyFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the bindings as already released.
     */
    private HomeCourseSelfStudyFragment target;

    /**
     * Views holding click listeners, kept so unbind can remove them; the llMoreTag and
     * net_error_retry views are stored only here, not in the fragment.
     */
    private View viewFirstChoice;
    private View viewSecondChoice;
    private View viewThirdChoice;
    private View viewLevelBg;
    private View viewMoreTag;
    private View viewNetError;

    public HomeCourseSelfStudyFragment_ViewBinding(HomeCourseSelfStudyFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the id is missing or the view has the
        // wrong type, so the layout and the fields must stay in step.
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
        target.mGroupChoice = Utils.findRequiredViewAsType(source, R.id.group_choice, "field 'mGroupChoice'", Group.class);
        target.mRcvTag = Utils.findRequiredViewAsType(source, R.id.rcv_tag, "field 'mRcvTag'", RecyclerView.class);
        // One local variable is reused for every view that needs both a field and a click
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_first_choice, "field 'mTvFirstChoice' and method 'clickChoiceFirst'");
        target.mTvFirstChoice = Utils.castView(view, R.id.tv_first_choice, "field 'mTvFirstChoice'", TextView.class);
        viewFirstChoice = view;
        // The debouncing listener filters repeated clicks before calling into the fragment, on top
        // of the fragment's own fast-click guard for some handlers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChoiceFirst();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_second_choice, "field 'mTvSecondChoice' and method 'clickChoiceSecond'");
        target.mTvSecondChoice = Utils.castView(view, R.id.tv_second_choice, "field 'mTvSecondChoice'", TextView.class);
        viewSecondChoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChoiceSecond();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_third_choice, "field 'mTvThirdChoice' and method 'clickChoiceThird'");
        target.mTvThirdChoice = Utils.castView(view, R.id.tv_third_choice, "field 'mTvThirdChoice'", TextView.class);
        viewThirdChoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChoiceThird();
            }
        });
        // The level line has no click handler, so it is assigned directly without a cast or
        // listener.
        target.mViewLevelLine = Utils.findRequiredView(source, R.id.view_level_line, "field 'mViewLevelLine'");
        view = Utils.findRequiredView(source, R.id.view_level_bg, "field 'mViewLevelBg' and method 'clickLevelBg'");
        target.mViewLevelBg = view;
        viewLevelBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLevelBg();
            }
        });
        target.mRcvLevel = Utils.findRequiredViewAsType(source, R.id.rcv_level, "field 'mRcvLevel'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.self_study_refresh, "field 'mRefreshLayout'", CustomSmartRefreshLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.self_study_rcv, "field 'mRcv'", RecyclerView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        // These two views are needed only for their clicks, so no fragment field receives them.
        view = Utils.findRequiredView(source, R.id.llMoreTag, "method 'clickMoreTag'");
        viewMoreTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoreTag();
            }
        });
        view = Utils.findRequiredView(source, R.id.net_error_retry, "method 'clickNetError'");
        viewNetError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNetError();
            }
        });
    }

    @Override
    public void unbind() {
        HomeCourseSelfStudyFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClRoot = null;
        target.mGroupChoice = null;
        target.mRcvTag = null;
        target.mTvFirstChoice = null;
        target.mTvSecondChoice = null;
        target.mTvThirdChoice = null;
        target.mViewLevelLine = null;
        target.mViewLevelBg = null;
        target.mRcvLevel = null;
        target.mRefreshLayout = null;
        target.mRcv = null;
        target.mRlNetError = null;
        target.mRlNoResult = null;

        // Each listener captures the fragment, so clearing it stops the views from holding that
        // reference.
        viewFirstChoice.setOnClickListener(null);
        viewFirstChoice = null;
        viewSecondChoice.setOnClickListener(null);
        viewSecondChoice = null;
        viewThirdChoice.setOnClickListener(null);
        viewThirdChoice = null;
        viewLevelBg.setOnClickListener(null);
        viewLevelBg = null;
        viewMoreTag.setOnClickListener(null);
        viewMoreTag = null;
        viewNetError.setOnClickListener(null);
        viewNetError = null;
    }
}
