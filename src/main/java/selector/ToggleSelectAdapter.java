/*
 * Shows a single-choice list whose selected row uses orange text on the theme colour, while the
 * other rows show the ground colour. No click listener is registered here, so the caller calls
 * selectPosition and uses its result to see whether anything changed. saveSelection and
 * restoreSelection keep one committed position for rolling back. Both positions start at 0.
 */
package selector;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

public class ToggleSelectAdapter extends BaseRecyclerAdapter<OptionItem> {
    // 选中位置
    private int selectedPosition = 0;

    // 保存的选择位置
    private int savedPosition = 0;

    public ToggleSelectAdapter(Context context) {
        super(context,R.layout.item_single_choice);
    }

    @Override
    protected void convert(int position, ViewHolder holder, OptionItem item) {
        holder.setText2(R.id.tv_item_choice,item.label)
                .setTextColorRes(R.id.tv_item_choice,selectedPosition == holder.getPosition()?R.color.theme_orange:R.color.theme_blue_dark)
                .setBackgroundResource2(R.id.tv_item_choice,selectedPosition == holder.getPosition()?R.color.theme_color:R.color.ground_color);
    }

    // 选择位置
    public boolean selectPosition(int position) {
        // Returns false when the position does not change, so the caller can ignore repeated taps.
        if (selectedPosition == position) {
            return false;
        }

        // Only the previous row and the new row are rebound, not the whole list.
        int oldSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);

        return true;
    }

    // 获取选中位置
    public int getSelectedPosition() {
        return selectedPosition;
    }

    // 重置为第一项
    public void clearSelection() {
        // Moves the selection back to the first row and rebinds both affected rows, even when the
        // selection is already 0.
        int oldSelectedPosition = selectedPosition;
        selectedPosition = 0;
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    // 还原选择
    public void restoreSelection() {
        // There is no equality check here, so restoring an unchanged selection still rebinds that
        // row.
        int oldSelectedPosition = selectedPosition;
        selectedPosition = savedPosition;
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    // 保存当前选择
    public void saveSelection() {
        savedPosition = selectedPosition;
    }
}
