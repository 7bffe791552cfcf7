/*
 * Binds each string to a row's text view. A row whose position has a positive value stored through
 * setCount also passes that value to setTextColorRes on the same view.
 */
package app.dialog2;

import android.content.Context;
import android.util.SparseIntArray;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

public class BadgeStringAdapter extends BaseRecyclerAdapter<String> {
    private final SparseIntArray selectedCounts = new SparseIntArray();

    public BadgeStringAdapter(Context context) {
        super(context, R.layout.item_string_badge_list);
    }

    @Override
    protected void convert(int layoutId, ViewHolder holder, String item) {
        holder.setText2(R.id.tv_item, item);
        // SparseIntArray.get returns 0 for a position never set, so those rows skip the colour
        // call.
        int selectedCount = selectedCounts.get(holder.getPosition());
        if (selectedCount > 0) {
            holder.setTextColorRes(R.id.tv_item, selectedCount);
        }
    }

    public void setCount(int position, int count) {
        selectedCounts.put(position, count);
    }
}
