/*
 * Binds a list row's three text views into a BillQueryItemAdapter.Holder by id, and clears them in
 * unbind, which throws if the holder was already released.
 */
package com.belvelix.cgxueba.view.personal.learn_coin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.cgxueba.R;

public class BillQueryItemAdapter$Holder_ViewBinding implements Unbinder {
    private BillQueryItemAdapter.Holder holder;

    public BillQueryItemAdapter$Holder_ViewBinding(BillQueryItemAdapter.Holder target, View source) {
        this.holder = target;
        // Each lookup throws if the row layout lacks the id or the view is not a TextView.
        target.mBillQueryDateTv = Utils.findRequiredViewAsType(source, R.id.tv_bill_query_date, "field 'mBillQueryDateTv'", TextView.class);
        target.mBillQueryDetailsTv = Utils.findRequiredViewAsType(source, R.id.tv_bill_query_details, "field 'mBillQueryDetailsTv'", TextView.class);
        target.mBillQueryRemarkTv = Utils.findRequiredViewAsType(source, R.id.tv_bill_query_remark, "field 'mBillQueryRemarkTv'", TextView.class);
    }

    @Override
    public void unbind() {
        BillQueryItemAdapter.Holder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulled before the fields, so a repeat unbind hits the throw above.
            this.holder = null;
            target.mBillQueryDateTv = null;
            target.mBillQueryDetailsTv = null;
            target.mBillQueryRemarkTv = null;
        }
    }
}
