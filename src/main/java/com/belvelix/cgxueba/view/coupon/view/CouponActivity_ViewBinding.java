/*
 * Binds the coupon screen's views onto a CouponActivity and wires six clickable views to its
 * handler methods, then undoes all of it in unbind. The constructor looks up each view by id in
 * the given source view and writes it into the activity's fields. Clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners later. The constructor must run
 * first, and unbind may run only once: the second call finds target already null and throws
 * IllegalStateException. Views bound only for a click, such as back, search and scan, get no field
 * on the activity.
 */
package com.belvelix.cgxueba.view.coupon.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

import net.evmedor.androidbaseconfig.widget.CustomSlidingTabLayout;

public class CouponActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CouponActivity target;

    /**
     * Each view* field holds a view that got a click listener, so unbind can remove that listener
     * even when the activity has no field for the view.
     */
    private View viewUnregisterRecord;

    private View viewAuthorize;

    private View viewBack;

    private View viewNetErrorRefresh;

    private View viewSearch;

    private View viewScan;

    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        this.target = target;

        // Reused for every view that is both a field and a click target, or a click target only.
        View view;
        // findRequiredViewAsType fails with an exception if the id is absent or the view has a
        // different type; the quoted text names the field in that message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.mRlToolbar, "field 'mRlToolbar'", RelativeLayout.class);
        target.mRlSearchRoot = Utils.findRequiredViewAsType(source, R.id.mRlSearchRoot, "field 'mRlSearchRoot'", RelativeLayout.class);
        target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.mLlFunction, "field 'mLlFunction'", LinearLayout.class);
        // Views that are both a field and a click handler are looked up once, then cast, so the
        // same instance gets the field and the listener.
        view = Utils.findRequiredView(source, R.id.mTvUnregisterRecord, "field 'mTvUnregisterRecord' and method 'clickUnregisterRecord'");
        target.mTvUnregisterRecord = Utils.castView(view, R.id.mTvUnregisterRecord, "field 'mTvUnregisterRecord'", TextView.class);
        viewUnregisterRecord = view;
        // DebouncingOnClickListener drops a click that comes in while an earlier one is still
        // being handled, and only then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickUnregisterRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvAuthorize, "field 'mTvAuthorize' and method 'clickAuthorize'");
        target.mTvAuthorize = Utils.castView(view, R.id.mTvAuthorize, "field 'mTvAuthorize'", TextView.class);
        viewAuthorize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAuthorize();
            }
        });
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.mIvLoading, "field 'mIvLoading'", ImageView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, R.id.mRlNetError, "field 'mRlNetError'", RelativeLayout.class);
        // Back has no field on the activity, so viewBack is the only reference to it that unbind
        // can reach.
        view = Utils.findRequiredView(source, R.id.mIvBack, "method 'clickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvNetErrorRefresh, "method 'clickNetErrorRefresh'");
        viewNetErrorRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNetErrorRefresh();
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvSearch, "method 'clickSearch'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvScan, "method 'clickScan'");
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickScan();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local, then clears the field before clearing bindings, so a repeated
        // unbind fails at the check instead of working on a released activity.
        CouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields releases its references to the inflated views after
        // unbinding.
        target.mTvTitle = null;
        target.mRlToolbar = null;
        target.mRlSearchRoot = null;
        target.mLlFunction = null;
        target.mTvUnregisterRecord = null;
        target.mTvAuthorize = null;
        target.mEtSearch = null;
        target.mTabLayout = null;
        target.mVp = null;
        target.mIvLoading = null;
        target.mRlNetError = null;

        // Each view* field is non-null once the constructor has finished, so these calls rely on
        // unbind running only after a complete bind.
        viewUnregisterRecord.setOnClickListener(null);
        viewUnregisterRecord = null;
        viewAuthorize.setOnClickListener(null);
        viewAuthorize = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNetErrorRefresh.setOnClickListener(null);
        viewNetErrorRefresh = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
    }
}
