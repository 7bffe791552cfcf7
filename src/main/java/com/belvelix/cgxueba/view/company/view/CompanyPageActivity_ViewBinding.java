/*
 * Connects CompanyPageActivity's annotated fields and handlers to views found in the source view.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the target. It also attaches listeners that call the activity's handler methods, keeping those
 * views in fields here. unbind reverses this once: it clears the target's view fields, detaches
 * every listener and drops the stored references.
 */
package com.belvelix.cgxueba.view.company.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belvelix.cgxueba.R;

public class CompanyPageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null to detect a second call.
     */
    private CompanyPageActivity target;

    /**
     * These fields are kept only so unbind can detach the listeners attached in the constructor.
     */
    private View viewCompanyName;
    private View viewCompanyUrl;
    private View viewMoreAddress;
    private View viewContactWayMobile;
    private View viewContactWayEmail;
    private View viewReback;
    private View viewRefresh;

    public CompanyPageActivity_ViewBinding(final CompanyPageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.container, "field 'mRootView'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlToolbarRight = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_right, "field 'mLlToolbarRight'", LinearLayout.class);
        target.mIvCompanyIcon = Utils.findRequiredViewAsType(source, R.id.iv_company_icon, "field 'mIvCompanyIcon'", ImageView.class);
        // A view that has both a field and a handler is fetched once as a plain View and then
        // cast, and its description names both.
        view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName' and method 'longClickPost'");
        target.mTvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        viewCompanyName = view;
        // A plain long-click listener is used so the boolean from longClickPost reaches the
        // framework unchanged.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.longClickPost(p0);
            }
        });
        target.mTvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'mTvCompanyType'", TextView.class);
        target.mTvCompanyEmployeeNum = Utils.findRequiredViewAsType(source, R.id.tv_company_employee_num, "field 'mTvCompanyEmployeeNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_company_url, "field 'mTvCompanyUrl' and method 'clickCompanyUrl'");
        target.mTvCompanyUrl = Utils.castView(view, R.id.tv_company_url, "field 'mTvCompanyUrl'", TextView.class);
        viewCompanyUrl = view;
        // DebouncingOnClickListener drops rapid repeat clicks, on top of the activity's own
        // throttle for the contact buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCompanyUrl(p0);
            }
        });
        target.mRcvAddress = Utils.findRequiredViewAsType(source, R.id.rcv_address, "field 'mRcvAddress'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ib_more_address, "field 'mIbMoreAddress' and method 'clickMoreAddress'");
        target.mIbMoreAddress = Utils.castView(view, R.id.ib_more_address, "field 'mIbMoreAddress'", ImageButton.class);
        viewMoreAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMoreAddress(p0);
            }
        });
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mRlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mRlNoResult'", RelativeLayout.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
        target.mVpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'mVpFragments'", ViewPager.class);
        target.mVpTitles = Utils.findRequiredViewAsType(source, R.id.vp_titles, "field 'mVpTitles'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_contact_way_mobile, "field 'mTvContactWayMobile' and method 'clickContactWayMobile'");
        target.mTvContactWayMobile = Utils.castView(view, R.id.tv_contact_way_mobile, "field 'mTvContactWayMobile'", TextView.class);
        viewContactWayMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This handler takes no view, so the clicked view isn't passed on.
                target.clickContactWayMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact_way_email, "field 'mTvContactWayEmail' and method 'clickContactWayEmail'");
        target.mTvContactWayEmail = Utils.castView(view, R.id.tv_contact_way_email, "field 'mTvContactWayEmail'", TextView.class);
        viewContactWayEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContactWayEmail();
            }
        });
        // This id and the next have no field, only a handler, so only the listener and the stored
        // view are set.
        view = Utils.findRequiredView(source, R.id.tv_reback, "method 'clickReback'");
        viewReback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReback(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'clickRefresh'");
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRefresh(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CompanyPageActivity target = this.target;
        // A second call throws here instead of failing later on the already-null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binder no longer holds the activity.
        this.target = null;

        // Nulled so the activity doesn't keep views alive; any code using them after this point
        // would see nulls.
        target.mRootView = null;
        target.mTvTitle = null;
        target.mLlToolbarRight = null;
        target.mIvCompanyIcon = null;
        target.mTvCompanyName = null;
        target.mTvCompanyType = null;
        target.mTvCompanyEmployeeNum = null;
        target.mTvCompanyUrl = null;
        target.mRcvAddress = null;
        target.mIbMoreAddress = null;
        target.mCoordinatorLayout = null;
        target.mRlNoResult = null;
        target.mRlNetError = null;
        target.mTvNoResult = null;
        target.mVpFragments = null;
        target.mVpTitles = null;
        target.mTvContactWayMobile = null;
        target.mTvContactWayEmail = null;

        // Listeners are removed so the views stop calling into the activity.
        viewCompanyName.setOnLongClickListener(null);
        viewCompanyName = null;
        viewCompanyUrl.setOnClickListener(null);
        viewCompanyUrl = null;
        viewMoreAddress.setOnClickListener(null);
        viewMoreAddress = null;
        viewContactWayMobile.setOnClickListener(null);
        viewContactWayMobile = null;
        viewContactWayEmail.setOnClickListener(null);
        viewContactWayEmail = null;
        viewReback.setOnClickListener(null);
        viewReback = null;
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
    }
}
