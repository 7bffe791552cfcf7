/*
 * Wires BillQueryActivity to its layout. The constructor looks up each view by id under the given
 * root, stores the typed views in the activity's fields and attaches click listeners that forward
 * to the matching activity methods. Views that only carry a click handler (the title bar, withdraw
 * and recharge) are kept here without any activity field. unbind undoes this, nulling the activity
 * fields and removing every listener, and it may run only once.
 */
package com.belvelix.cgxueba.view.personal.learn_coin;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class BillQueryActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means unbind has already run.
     */
    private BillQueryActivity activity;

    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    private View viewQueryEnd;

    private View viewSearchType;

    private View viewQueryStart;

    private View viewRecharge;

    private View viewWithdraw;

    private View viewBack;

    private View viewQuery;

    public BillQueryActivity_ViewBinding(BillQueryActivity target, View source) {
        this.activity = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mDisplayLv = Utils.findRequiredViewAsType(source, R.id.lv_display_info, "field 'mDisplayLv'", ListView.class);
        target.mHaveNoNewsTv = Utils.findRequiredViewAsType(source, R.id.tv_have_no_news, "field 'mHaveNoNewsTv'", TextView.class);
        // A single lookup serves both the field and the click handler, so the same view is cast
        // for the field and kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.bt_query_start, "field 'mQueryStart' and method 'queryByStartDate'");
        target.mQueryStart = Utils.castView(view, R.id.bt_query_start, "field 'mQueryStart'", Button.class);
        this.viewQueryStart = view;
        // DebouncingOnClickListener drops clicks on all such listeners until a posted re-enable
        // runs on the main thread, and this comes before the activity's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.queryByStartDate(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_search_type, "field 'mBtSearchType' and method 'clickSearchType'");
        target.mBtSearchType = Utils.castView(view, R.id.bt_search_type, "field 'mBtSearchType'", Button.class);
        this.viewSearchType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickSearchType();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_query_end, "field 'mQueryEnd' and method 'queryByEndDate'");
        target.mQueryEnd = Utils.castView(view, R.id.bt_query_end, "field 'mQueryEnd'", Button.class);
        this.viewQueryEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.queryByEndDate(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_query_the_molecule, "field 'mBtQuery' and method 'querySearch'");
        target.mBtQuery = Utils.castView(view, R.id.bt_query_the_molecule, "field 'mBtQuery'", Button.class);
        this.viewQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.querySearch(clicked);
            }
        });
        target.mTvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tv_total_learn_coin, "field 'mTvTotalCoin'", TextView.class);
        // rl_title, tv_withdraw_deposit and bt_auto_reply have no field in the activity; only
        // their click handlers are bound.
        view = Utils.findRequiredView(source, R.id.rl_title, "method 'reBack'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reBack(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw_deposit, "method 'clickWithDraw'");
        this.viewWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickWithDraw();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_auto_reply, "method 'clickRecharge'");
        this.viewRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickRecharge();
            }
        });
    }

    @Override
    public void unbind() {
        BillQueryActivity target = this.activity;
        // A second call throws instead of working on views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.mTvTitle = null;
            target.mDisplayLv = null;
            target.mHaveNoNewsTv = null;
            target.mQueryStart = null;
            target.mBtSearchType = null;
            target.mQueryEnd = null;
            target.mBtQuery = null;
            target.mTvTotalCoin = null;
            // Listeners are removed so the kept views stop pointing back to the activity.
            this.viewQueryStart.setOnClickListener(null);
            this.viewQueryStart = null;
            this.viewSearchType.setOnClickListener(null);
            this.viewSearchType = null;
            this.viewQueryEnd.setOnClickListener(null);
            this.viewQueryEnd = null;
            this.viewQuery.setOnClickListener(null);
            this.viewQuery = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewWithdraw.setOnClickListener(null);
            this.viewWithdraw = null;
            this.viewRecharge.setOnClickListener(null);
            this.viewRecharge = null;
        }
    }
}
