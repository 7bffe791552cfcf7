/*
 * Binds identity tag items to a recycler list, drawing the selected row in a separate text color
 * and optionally forcing the label width. setSelectedPosition moves the highlight and refreshes
 * the affected rows, and getSelectedItem reads the item at the current selection, which starts at
 * position 0.
 */
package app.home.adapter;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.IdentityTagItem;

public class IdentityTagAdapter extends BaseRecyclerAdapter<IdentityTagItem> {
    private int badgeCount;
    private int selectedPosition;

    @Override
    protected void convert(int position, ViewHolder vh, IdentityTagItem item) {
        // A badgeCount of zero or less leaves the label width as the layout gives it; a positive
        // value is passed straight to setWidth.
        if (badgeCount > 0) {
            vh.setWidth(R.id.tag_name, badgeCount);
        }
        vh.setText2(R.id.tag_name, item.getName())
                .setTextColorRes(R.id.tag_name,
                        vh.getPosition() == selectedPosition ? R.color.bs_tag_text_selected
                                : R.color.bs_tag_text_normal);
    }

    /**
     * Returns false with no refresh when the position is already selected; otherwise rebinds the
     * old row and then the new one, e.g. moving from 2 to 5 redraws rows 2 and 5.
     */
    public boolean setSelectedPosition(int position) {
        if (selectedPosition != position) {
            int oldPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
            return true;
        }
        return false;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    /**
     * Indexes the item list directly, so the selection must lie inside the current items.
     */
    public IdentityTagItem getSelectedItem() {
        return items.get(selectedPosition);
    }

    public IdentityTagAdapter(Context context) {
        super(context, R.layout.adapter_identity_tag);
    }
}
