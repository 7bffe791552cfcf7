/*
 * Shows option labels with one highlighted row, tracked only by its position. A click moves the
 * highlight through setSelectedPosition. saveSelection snapshots the position and restoreSelection
 * rolls back to it, so a caller can commit or cancel a choice. Both positions start at 0, so the
 * first row is highlighted until something changes it.
 */
package selector;

import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

public class ListSelectAdapter extends BaseRecyclerAdapter<OptionItem> {
    // 选中位置
    private int selectedPosition;

    // 保存的选择位置
    private int savedPosition;

    public ListSelectAdapter(Context context) {
        super(context,R.layout.item_hiring_options_desc);
        setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void convert(int position, ViewHolder holder, OptionItem item) {
        // Text colour and background both depend on whether the holder's position equals
        // selectedPosition.
        holder.setText2(R.id.tv_item_desc,item.label)
                .setTextColorRes(R.id.tv_item_desc,holder.getPosition() == selectedPosition? R.color.theme_orange:R.color.text_black_333)
                .setBackgroundResource2(R.id.tv_item_desc,holder.getPosition() == selectedPosition? R.drawable.shape_theme_bg:R.drawable.shape_ground_bg);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Choosing the current position again does nothing. Otherwise only the old row and the new
        // row are rebound, not the whole list.
        if (this.selectedPosition != selectedPosition) {
            int oldSelectedPosition = this.selectedPosition;
            this.selectedPosition = selectedPosition;
            notifyItemChanged(oldSelectedPosition);
            notifyItemChanged(this.selectedPosition);
        }
    }

    // 还原选择
    public void restoreSelection() {
        // If the saved and current positions are equal, no row is rebound.
        if (selectedPosition != savedPosition) {
            int oldSelectedPosition = selectedPosition;
            selectedPosition = savedPosition;
            notifyItemChanged(oldSelectedPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    private void onItemClick(View itemView, int position) {

        setSelectedPosition(position);
    }

    // 保存当前选择
    public void saveSelection() {
        savedPosition = selectedPosition;
    }

    // 获取保存的选择
    public int getSavedPosition() {
        return savedPosition;
    }
}
