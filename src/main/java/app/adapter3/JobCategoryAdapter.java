/*
 * Shows category titles and selectable entries as chips, and tracks which entries are picked.
 * setData gives each title a group key (100, 200, ...) and each entry an id equal to that key plus
 * its index in the group, and maps each adapter position to its id. The first entry of a group
 * therefore shares the group's key, so a selected key highlights that entry. Clicks go through
 * toggleSelection, which applies the per-group rules; backupSelection and restoreSelection
 * snapshot and bring back the selection. Clicks, selectAll, restoreSelection and setData report to
 * the listener the count of selected ids that are not group keys.
 */
package app.adapter3;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemTypeProvider;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.JobCategory;

public class JobCategoryAdapter extends BaseRecyclerAdapter<JobCategory> {
    /**
     * Maps each group key to the ids of its entries; keys are sorted ascending, which the key
     * search in toggleSelection relies on.
     */
    private final SparseArray<List<Integer>> groupMap;
    /**
     * Maps an adapter position to an entry id; title positions have no entry, so a lookup for them
     * returns the default 0.
     */
    private final SparseIntArray idToPosition;
    /**
     * Selected ids, group keys included; getSelectedIds hands out this same list.
     */
    private final ArrayList<Integer> selectedIds;
    private final ArrayList<Integer> allGroupIds;
    /**
     * Snapshot written by backupSelection and setData, read back by restoreSelection.
     */
    private final ArrayList<Integer> savedSelection;
    private SelectionListener listener;
    /**
     * After setData, this holds the key of the last title, so the "current group" checked in
     * toggleSelection is always the last group.
     */
    private int currentGroupKey;

    public JobCategoryAdapter(Context context, ItemTypeProvider itemTypeProvider) {
        super(context, itemTypeProvider);
        selectedIds = new ArrayList<>();
        groupMap = new SparseArray<>();
        idToPosition = new SparseIntArray();
        savedSelection = new ArrayList<>();
        allGroupIds = new ArrayList<>();
    }

    /**
     * An already selected id is only unselected. A group's first entry (id equals a key) clears
     * every id of that group, then selects the key. Any other entry first drops one id: the key
     * when there is one group, the first selected id of the last group (so that group acts as
     * single choice), or else the key of its own group. The clicked id is then selected.
     */
    private void toggleSelection(int clickedId, int position, View view) {
        if (selectedIds.contains(clickedId)) {
            // 如果是已经选中的，就去掉
            selectedIds.remove(Integer.valueOf(clickedId));
            notifyItemChanged(position);
        } else {
            List<Integer> list = groupMap.get(clickedId);
            if (list != null) {
                // 点击的是分组，将所有同分组数据取消，再选中分组
                for (int id : list) {
                    selectedIds.remove(Integer.valueOf(id));
                }
                selectedIds.add(clickedId);
                // The clicked row is the group's first entry, so this range covers all of the
                // group's rows.
                notifyItemRangeChanged(position, list.size());
            } else {
                int groupId = 1;
                if (groupMap.size() == 1) {
                    groupId = groupMap.keyAt(0);
                    selectedIds.remove(Integer.valueOf(groupId));
                    // indexOfValue finds the position mapped to the key, which is the first
                    // entry's row, so it redraws as unselected.
                    notifyItemChanged(idToPosition.keyAt(idToPosition.indexOfValue(groupId)));
                } else {
                    if (groupMap.get(currentGroupKey).contains(clickedId)) {
                        for (int id : groupMap.get(currentGroupKey)) {
                            if (selectedIds.contains(id)) {
                                selectedIds.remove(Integer.valueOf(id));
                                notifyItemChanged(idToPosition.keyAt(idToPosition.indexOfValue(id)));
                                // Stops at the first selected id found, which is enough because
                                // the last group keeps at most one entry selected.
                                break;
                            }
                        }
                    } else {
                        // Keeps the largest key not greater than the id, e.g. id 203 with keys
                        // 100, 200, 300 gives 200.
                        for (int i = 0; i < groupMap.size(); i++) {
                            int id = groupMap.keyAt(i);
                            if (clickedId < id) {
                                break;
                            }
                            groupId = id;
                        }
                        selectedIds.remove(Integer.valueOf(groupId));
                        // Skips the redraw when no row carries this key.
                        if (idToPosition.indexOfValue(groupId) >= 0) {
                            notifyItemChanged(idToPosition.keyAt(idToPosition.indexOfValue(groupId)));
                        }
                    }
                }
                selectedIds.add(clickedId);
                notifyItemChanged(position);
            }
        }
        if (listener != null) {
            listener.onSelectionCountChanged(getSelectedCount());
        }
    }

    private void bindClickListener(View view, int position) {
        // id and position are fixed when the row is bound; a later bind replaces the listener.
        final int id = idToPosition.get(position);
        view.setOnClickListener(v -> toggleSelection(id, position, v));
    }

    // 备份
    public void backupSelection() {
        // Moves the selection into the snapshot and empties it without redrawing, so rows keep
        // their look until they are next bound.
        savedSelection.clear();
        savedSelection.addAll(selectedIds);
        selectedIds.clear();
    }

    // 全选
    public void selectAll() {
        selectedIds.clear();
        // Only group keys are selected, i.e. each group's first entry; because keys are left out
        // of the count, the listener receives 0.
        selectedIds.addAll(allGroupIds);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionCountChanged(getSelectedCount());
        }
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, JobCategory item) {
        // Title rows look up 0 here, which case 0 never uses.
        int id = idToPosition.get(holder.getPosition());
        switch (viewType) {
            case 0:
                holder.setText2(R.id.group_label, item.getName());
                break;
            case 1:
                holder.setText2(R.id.tv_item_simple_selector_category, item.getName());
                //给非标题的view添加下事件去改变按钮状态（选中、没选中）
                bindClickListener(holder.getView(R.id.tv_item_simple_selector_category), holder.getPosition());
                // 设置选中状态以后的属性
                if (selectedIds.contains(id)) {
                    holder.setBackgroundResource2(R.id.tv_item_simple_selector_category, R.drawable.bt_coin_selector)
                            .setTextColorRes(R.id.tv_item_simple_selector_category, R.color.white);
                } else {
                    holder.setBackgroundResource2(R.id.tv_item_simple_selector_category, R.drawable.bt_select_bg_selector)
                            .setTextColorRes(R.id.tv_item_simple_selector_category, R.color.color_secondary_color);
                }

                break;
            default:
        }
    }

    public int getSelectedCount() {
        // Works on a copy so the live selection keeps its keys, e.g. {100, 203, 300} counts 1.
        ArrayList<Integer> selectedCopy = new ArrayList<>(selectedIds);
        selectedCopy.removeAll(allGroupIds);
        return selectedCopy.size();
    }

    // 恢复
    public void restoreSelection() {
        selectedIds.clear();
        selectedIds.addAll(savedSelection);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionCountChanged(getSelectedCount());
        }
    }

    @Override
    public void setData(List<JobCategory> list) {
        // Every structure is reset so ids from a previous list can't carry over.
        groupMap.clear();
        idToPosition.clear();
        allGroupIds.clear();
        selectedIds.clear();
        savedSelection.clear();
        for (JobCategory node : list) {
            // 添加一个钥匙，给小标题的key得到分组的id
            if (node.isTitle()) {
                // First title gets key 100, second 200, and so on.
                currentGroupKey = (groupMap.size() + 1) * 100;
                List<Integer> group = new ArrayList<>();
                // 添加每个分组的key以及子数据的id集合
                groupMap.put(currentGroupKey, group);
                allGroupIds.add(currentGroupKey);
            } else {
                List<Integer> group = groupMap.get(currentGroupKey);
                // id==currentGroupKey加上group的大小；先获取原来数据源的数据，加上现在的，就是id
                int clickId = currentGroupKey + group.size();
                group.add(clickId);
                // 找到的是在数据源里面的位置
                idToPosition.put(list.indexOf(node), clickId);
            }
        }
        // All keys start selected and saved, so each group's first entry shows as picked and the
        // count reported below is 0.
        selectedIds.addAll(allGroupIds);    // 选中所有分组
        savedSelection.addAll(allGroupIds);
        // Called after the maps are filled, so binds triggered by it read the new ids.
        super.setData(list);
        if (listener != null) {
            listener.onSelectionCountChanged(getSelectedCount());
        }
    }

    public ArrayList<Integer> getSelectedIds() {
        // Returns the live list, so a caller's edits change the selection directly.
        return selectedIds;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }


    public interface SelectionListener {
        void onSelectionCountChanged(int count);
    }
}
