/*
 * Supplies coin transaction rows to the bill ListView. setBills replaces the adapter's own list
 * and tells the view to redraw. getView inflates a row only when no recycled view is given, binds
 * its text views into a Holder stored as the row's tag, and fills date, amount and remark from the
 * bill at that position.
 */
package com.belvelix.cgxueba.view.personal.learn_coin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.StudyMoneyChange;

public class BillQueryItemAdapter extends BaseAdapter {
    private final LayoutInflater inflater;

    private final int layoutRes = R.layout.item_query_bill_layout;

    /**
     * Owned by the adapter; setBills copies entries in, so later changes to the caller's list do
     * not reach the view.
     */
    private final List<StudyMoneyChange> bills = new ArrayList<>();

    BillQueryItemAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Expects a non-null list; clear followed by addAll replaces the rows rather than appending to
     * them.
     */
    public void setBills(List<StudyMoneyChange> bills) {
        this.bills.clear();
        this.bills.addAll(bills);
        notifyDataSetChanged();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;

        // For a new row, inflate and bind once and keep the holder in the tag, so recycled rows
        // skip the view lookups.
        if (convertView == null) {

            holder = new Holder();

            convertView = inflater.inflate(layoutRes, null);

            ButterKnife.bind(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        StudyMoneyChange bill = bills.get(position);
        // A null entry leaves a recycled row's previous texts in place.
        if (bill != null) {
            holder.mBillQueryDateTv.setText(bill.getChangeTime());
            // A non-zero coin change shows as a signed integer with the coin suffix, e.g. 5 gives
            // "+5 学霸币" and -3 gives "-3 学霸币"; only a zero coin change falls back to the money
            // amount with two decimals, e.g. 12.5 gives "+12.50 元".
            if (bill.getStudyMoney() != 0) {
                holder.mBillQueryDetailsTv.setText(String.format("%+d%2$s",bill.getStudyMoney(), " 学霸币"));
            } else {
                holder.mBillQueryDetailsTv.setText(String.format("%+.2f%2$s",bill.getRMB(), " 元"));
            }
            holder.mBillQueryRemarkTv.setText(bill.getRemark());
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    /**
     * Row views filled by ButterKnife.bind in getView and reused through the row's tag.
     */
    static class Holder {
        @BindView(R.id.tv_bill_query_date)
        TextView mBillQueryDateTv;

        @BindView(R.id.tv_bill_query_details)
        TextView mBillQueryDetailsTv;

        @BindView(R.id.tv_bill_query_remark)
        TextView mBillQueryRemarkTv;
    }
}
