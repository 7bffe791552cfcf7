/*
 * Connects an OutSourceWorkPublisherActivity to the views of its layout. The constructor looks up
 * each required view by id and writes it into the activity's package-visible fields. It also wires
 * seven clickable views to the activity's click methods through debounced listeners, and keeps
 * those views in its own fields so unbind can detach the listeners later. unbind may run only
 * once: it nulls all fourteen activity fields and all seven listeners it installed, and leaves
 * this object with no reference to the activity.
 */
package com.belvelix.cgxueba.view.outsource_work.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

public class OutSourceWorkPublisherActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind reads null here as proof that it
     * has already run.
     */
    private OutSourceWorkPublisherActivity target;

    /**
     * Kept only so unbind can remove their click listeners; the last three have no matching field
     * on the activity, only a click handler.
     */
    private View typeJoinView;
    private View typeTrialView;
    private View typeApplicantView;
    private View typeCompleteView;
    private View backView;
    private View editView;
    private View netErrorRefreshView;

    /**
     * source is the root searched for every id; each findRequired call throws if the id is absent
     * or the view is of another class, naming the quoted field or method in the message, so a
     * layout missing any of these ids fails here rather than later with a null field.
     */
    public OutSourceWorkPublisherActivity_ViewBinding(OutSourceWorkPublisherActivity target, View source) {
        this.target = target;

        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'mTvDeadLine'", TextView.class);
        target.mTvTrialStatus = Utils.findRequiredViewAsType(source, R.id.tv_trial_status, "field 'mTvTrialStatus'", TextView.class);
        // The view with this id must be the app's CustomRichTextView, not a plain TextView, or the
        // typed lookup throws.
        target.mTvTrialBudget = Utils.findRequiredViewAsType(source, R.id.tv_trial_budget, "field 'mTvTrialBudget'", CustomRichTextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mLlTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'mLlTabs'", LinearLayout.class);
        // Looked up once as a plain View and cast separately, because the same view is both stored
        // in mTypeJoin and given a click listener; the untyped reference is what unbind later
        // clears.
        View joinView = Utils.findRequiredView(source, R.id.type_join, "field 'mTypeJoin' and method 'clickApplicant'");
        target.mTypeJoin = Utils.castView(joinView, R.id.type_join, "field 'mTypeJoin'", TextView.class);
        typeJoinView = joinView;

        // Clicks on the view stored as mTypeJoin call clickApplicant, while the view stored as
        // mTypeApplicant calls clickJoin; the handler names do not follow the field names, so keep
        // this pairing in mind before renaming either side.
        joinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target, so the view keeps the activity reachable
                // until unbind removes the listener.
                target.clickApplicant();
            }
        });

        View trialView = Utils.findRequiredView(source, R.id.type_trial, "field 'mTypeTrial' and method 'clickTrial'");
        target.mTypeTrial = Utils.castView(trialView, R.id.type_trial, "field 'mTypeTrial'", TextView.class);
        typeTrialView = trialView;

        trialView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTrial();
            }
        });

        View applicantView = Utils.findRequiredView(source, R.id.type_applicant, "field 'mTypeApplicant' and method 'clickJoin'");
        target.mTypeApplicant = Utils.castView(applicantView, R.id.type_applicant, "field 'mTypeApplicant'", TextView.class);
        typeApplicantView = applicantView;

        applicantView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickJoin();
            }
        });

        View completeView = Utils.findRequiredView(source, R.id.type_complete, "field 'mTypeComplete' and method 'clickComplete'");
        target.mTypeComplete = Utils.castView(completeView, R.id.type_complete, "field 'mTypeComplete'", TextView.class);
        typeCompleteView = completeView;

        completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickComplete();
            }
        });

        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);

        // The back, edit and refresh views only get click handlers; the local variables shadow the
        // fields of the same name, hence the explicit this. when storing them.
        View backView = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        this.backView = backView;

        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });

        View editView = Utils.findRequiredView(source, R.id.tv_edit, "method 'clickEdit'");
        this.editView = editView;

        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEdit();
            }
        });

        View netErrorView = Utils.findRequiredView(source, R.id.tv_net_error_refresh, "method 'clickNetErrorRefresh'");
        this.netErrorRefreshView = netErrorView;

        netErrorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNetErrorRefresh();
            }
        });
    }

    /**
     * After this runs, the activity's bound view fields are null, so any activity code that runs
     * after unbind has to null-check them.
     */
    @Override
    public void unbind() {
        OutSourceWorkPublisherActivity target = this.target;
        // A second call throws instead of passing silently, because the first call set target to
        // null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.mTvName = null;
        target.mTvDeadLine = null;
        target.mTvTrialStatus = null;
        target.mTvTrialBudget = null;
        target.mTvStatus = null;
        target.mLlTabs = null;
        target.mTypeJoin = null;
        target.mTypeTrial = null;
        target.mTypeApplicant = null;
        target.mTypeComplete = null;
        target.mVp = null;
        target.mRlNetError = null;

        // Each listener is removed before the view reference is dropped; the listeners hold the
        // activity, so leaving them on the views would keep it reachable for as long as the views
        // live.
        typeJoinView.setOnClickListener(null);
        typeJoinView = null;
        typeTrialView.setOnClickListener(null);
        typeTrialView = null;
        typeApplicantView.setOnClickListener(null);
        typeApplicantView = null;
        typeCompleteView.setOnClickListener(null);
        typeCompleteView = null;
        backView.setOnClickListener(null);
        backView = null;
        editView.setOnClickListener(null);
        editView = null;
        netErrorRefreshView.setOnClickListener(null);
        netErrorRefreshView = null;
    }
}
