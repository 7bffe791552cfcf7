/*
 * Highlights the row at selectedIndex in a list of strings; savePending takes a snapshot of that
 * index and applyPending goes back to it.
 */
package app.adapter3;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

public class SingleChoiceAdapter extends BaseRecyclerAdapter<String> {
    private int pendingIndex;
    /**
     * Starts at 0, so the first row is highlighted until it is set.
     */
    private int selectedIndex;

    @Override
    protected void convert(int viewType, ViewHolder holder, String item) {
        holder.setText2(R.id.tv_item_simple_selector_category, item);
        if (selectedIndex == holder.getPosition()) {
            holder.setBackgroundResource2(R.id.tv_item_simple_selector_category, R.drawable.bt_coin_selector)
                    .setTextColorRes(R.id.tv_item_simple_selector_category, R.color.white);
        } else {
            holder.setBackgroundResource2(R.id.tv_item_simple_selector_category, R.drawable.bt_select_bg_selector)
                    .setTextColorRes(R.id.tv_item_simple_selector_category, R.color.color_secondary_color);
        }

    }

    public void applyPending() {
        int prevIndex = selectedIndex;
        // Both the old and the new row are redrawn, which is the same row when the index didn't
        // change.
        selectedIndex = pendingIndex;
        notifyItemChanged(prevIndex);
        notifyItemChanged(selectedIndex);
    }

    public SingleChoiceAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void savePending() {
        // Only records the index; nothing is redrawn.
        pendingIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Does not redraw; the caller must refresh the rows.
        this.selectedIndex = selectedIndex;
    }
}
