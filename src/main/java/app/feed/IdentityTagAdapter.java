/*
 * Keeps a multi-select list of adapter positions for a tag filter, where position 0 cannot be
 * selected together with any other position. Clicks go through toggleSelection, which updates
 * selectedIds, restyles the clicked cell directly and notifies any rows it deselected. convert
 * restyles every other cell from the same list. saveSelection copies the live list into
 * savedSelectedIds, and restoreSelection copies it back and refreshes all rows, so callers pair
 * them to keep or discard edits. Both lists start as [0].
 */
package app.feed;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.IdentityTagItem;
import com.belvelix.cgxueba.R;

public class IdentityTagAdapter extends BaseRecyclerAdapter<IdentityTagItem> {
    /**
     * Holds adapter positions as Integer objects. Removal uses Integer.valueOf or a cast so that
     * remove(Object) is chosen rather than remove(int index).
     */
    private final List<Integer> selectedIds = new ArrayList<>();

    /*
    * 上次保存时选中的Ids
    * */
    private final List<Integer> savedSelectedIds = new ArrayList<>();

    public IdentityTagAdapter(Context context) {
        super(context, new IdentityTagItemType());
        selectedIds.add(0);
        savedSelectedIds.add(0);
    }

    private void toggleSelection(ViewHolder holder, View view) {
        // Deselecting can leave the list empty. Nothing here reselects 0; only saveSelection does
        // that.
        if (selectedIds.contains(holder.getPosition())) {
            selectedIds.remove(Integer.valueOf(holder.getPosition()));
            holder
                .setTextColorRes(R.id.mCellContainer, R.color.font_gray_color_999999)
                .setBackgroundResource2(R.id.mCellContainer, R.drawable.shape_white_stroke_list_cell_text_bg);
        } else {
            // Selecting 0 clears every other position, and each old position is notified after the
            // clear so convert redraws it unselected. For example, with [2, 5] selected, tapping 0
            // empties the list, refreshes rows 2 and 5, and then adds 0.
            if (holder.getPosition() == 0) {
                // “全部”被选中时，剔除其它已选items
                List<Integer> selectedIdsCopy = new ArrayList<>(selectedIds);
                selectedIds.clear();
                for (Integer selectedId : selectedIdsCopy) {
                    notifyItemChanged(selectedId);
                }
            } else {
                // Selecting any other position drops 0 and refreshes its row, so clicks never
                // leave 0 and other positions selected together.
                if (selectedIds.contains(0)) {
                    selectedIds.remove((Integer) 0);
                    notifyItemChanged(0);
                }
            }

            // The clicked cell is styled here rather than through notifyItemChanged, so these
            // colors and backgrounds must match the ones in convert.
            selectedIds.add(holder.getPosition());
            holder
                .setTextColorRes(R.id.mCellContainer, R.color.font_light_orange_color_eeae25)
                .setBackgroundResource2(R.id.mCellContainer, R.drawable.shape_bg_list_cell_text_bg_D);
        }
    }

    @Override
    protected void convert(int position, ViewHolder holder, IdentityTagItem item) {
        // Position 0 binds only mTitle and gets no click listener. Other positions set
        // mCellContainer's text and recolor it from selectedIds on every rebind.
        if (position == 0) {
            holder.setText2(R.id.mTitle, item.getName());
        } else {
            holder
                .setText2(R.id.mCellContainer, item.getName())
                .setTextColorRes(R.id.mCellContainer, selectedIds.contains(holder.getPosition()) ? R.color.font_light_orange_color_eeae25 : R.color.font_gray_color_999999)
                .setBackgroundResource2(R.id.mCellContainer, selectedIds.contains(holder.getPosition()) ? R.drawable.shape_bg_list_cell_text_bg_D : R.drawable.shape_white_stroke_list_cell_text_bg);
            // The lambda keeps the holder and reads its position when the click happens, not when
            // the row was bound.
            holder.setOnClickListener2(R.id.mCellContainer, v -> toggleSelection(holder, v));
        }
    }

    /**
     * 保存用户当前选中的筛选条件
     * */
    public void saveSelection() {
        // The snapshot is taken before the empty check, and then 0 is added to both lists, so an
        // empty selection is saved and kept as [0].
        savedSelectedIds.clear();
        savedSelectedIds.addAll(selectedIds);

        // 未选中任何项时，默认选中第0项
        if (selectedIds.size() == 0) {
            selectedIds.add(0);
            savedSelectedIds.add(0);
        }
    }

    /**
     * 恢复至用户上次选中的筛选条件
     * */
    public void restoreSelection() {
        selectedIds.clear();
        selectedIds.addAll(savedSelectedIds);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, so callers that modify it change the adapter's selection
     * directly.
     */
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }
}
