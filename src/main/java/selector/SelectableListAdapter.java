/*
 * Shows grouped options: rows with level -1 are titles and all other rows are toggle chips, and
 * the chosen chips are kept in selectedItems. A chip counts as selected when any selected item has
 * the same groupId and level. toggleItem applies per-group rules. Single-choice groups keep one
 * chip; in multi-choice groups, level 0 excludes the group's other chips. syncSelection fills any
 * group with no pick and snapshots the result into savedSelection, which restoreSelection
 * reapplies later. allItems grows through setItems and addItem and is the fallback when every item
 * should be selected.
 */
package selector;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.util.ListUtils;

import com.belvelix.cgxueba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择列表适配器，支持多级分组选择
 */
public class SelectableListAdapter extends BaseRecyclerAdapter<OptionItem> {
    // 是否支持多选
    private final boolean multiple;
    
    // 保存的选择状态
    private final List<OptionItem> savedSelection;
    
    // 当前选择
    private final List<OptionItem> selectedItems;
    
    // 所有项目
    private final List<OptionItem> allItems;
    
    // 每个组是否支持多选
    private SparseBooleanArray checkedStates;

    public SelectableListAdapter(Context context, boolean multiple) {
        super(context, new ItemTypeSelector());
        
        this.multiple = multiple;
        this.savedSelection = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
        this.allItems = new ArrayList<>();
    }

    @Override
    protected void convert(int type, ViewHolder holder, OptionItem item) {
        // This branch treats the first argument as the row type from ItemTypeSelector, where 1
        // means a title row.
        if (type == 1) {
            // The first row gets no top margin. Every later title gets the _10mm dimension as a
            // gap that separates the groups.
            holder.setText2(R.id.tv_item_title,item.label)
                    .setTopMargin(R.id.tv_item_title,holder.getPosition() == 0?0:context.getResources().getDimensionPixelSize(R.dimen._10mm));
        } else {
            // The match is by groupId and level, so a chip renders as selected even when a
            // different object with the same pair is the one in selectedItems.
            boolean isSelected = containsItem(item.groupId, item.level);
            holder.setText2(R.id.tv_item,item.label)
                    .setBackgroundResource2(R.id.tv_item,isSelected?R.drawable.shape_filter_theme_bg:R.drawable.shape_theme_half_stroke_bg)
                    .setTextColorRes(R.id.tv_item,isSelected?R.color.text_white:R.color.theme_blue_dark);
            // The listener is set again on each bind. It reads the holder's position when the
            // click happens, not when the row was bound.
            holder.setOnClickListener2(R.id.tv_item,v -> onItemClick(holder, item, v));
        }
    }

    private void onItemClick(ViewHolder holder, OptionItem optionItem, View view) {
        toggleItem(holder.getPosition(), optionItem);
    }

    // 是否包含指定项
    private boolean containsItem(int groupId, int level) {
        if (ListUtils.isNotEmpty(selectedItems)) {
            for (OptionItem item : selectedItems) {
                if (item.groupId == groupId && item.level == level) {
                    return true;
                }
            }
        }

        return false;
    }

    // 切换项目选择状态
    private void toggleItem(int pos, OptionItem item) {
        // 如果已选中，则取消选中
        if (containsItem(item.groupId, item.level)) {
            // The clicked object itself is removed, so this relies on List.remove matching that
            // same instance.
            selectedItems.remove(item);
        } else {
            // 如果未选中，则取消同组其他项
            if (selectedItems.size() > 0) {
                List<OptionItem> tmps = new ArrayList<>();

                // When checkedStates is null, the constructor's flag applies to every group.
                // Otherwise each group reads its own flag, and a group missing from the
                // SparseBooleanArray reads false, which means single choice.
                if (checkedStates == null ? multiple : checkedStates.get(item.groupId)) {
                    // 多选模式
                    for (OptionItem selectedItem : selectedItems) {
                        if (selectedItem.groupId == item.groupId) {
                            // For example, say group 3 has levels 1 and 2 selected: clicking level
                            // 0 collects both. If level 0 is selected instead, clicking level 2
                            // collects only level 0 and stops.
                            if (item.level == 0) {
                                tmps.add(selectedItem);
                            } else if (selectedItem.level == 0) {
                                tmps.add(selectedItem);
                                break;
                            }
                        }
                    }
                } else {
                    // 单选模式
                    for (OptionItem selectedItem : selectedItems) {
                        if (selectedItem.groupId == item.groupId) {
                            // Only the first selected item of the group is collected, which keeps
                            // a single-choice group at one item.
                            tmps.add(selectedItem);
                            break;
                        }
                    }
                }

                // 取消同组其他项的选中状态
                if (tmps.size() > 0) {
                    selectedItems.removeAll(tmps);

                    // Each removed pick is found in the displayed list by groupId and level, and
                    // only that row is rebound.
                    for (OptionItem tmpItem : tmps) {
                        for (OptionItem optionItem : items) {
                            if (optionItem.groupId == tmpItem.groupId && optionItem.level == tmpItem.level) {
                                notifyItemChanged(items.indexOf(optionItem));
                                break;
                            }
                        }
                    }
                }
            }

            // 添加选中项
            selectedItems.add(item);
        }

        // 更新视图
        notifyItemChanged(pos);
    }

    /**
     * Returns a new list in both branches. An empty selection gives an empty list; otherwise it
     * gives a copy sorted by groupId without the items that are not displayed.
     */
    public List<OptionItem> getSelectedItems() {
        if (ListUtils.isEmpty(selectedItems)) {
            return new ArrayList<>();
        } else {
            List<OptionItem> tmps = new ArrayList<>(selectedItems);

            // 按组ID排序
            if (tmps.size() > 1) {
                // Selection sort by groupId. It is not stable, so items with equal groupId can
                // change their relative order; groupIds [5, 2, 5] become [2, 5, 5].
                for (int i = 0; i < tmps.size() - 1; i++) {
                    int minIndex = i;

                    for (int j = i + 1; j < tmps.size(); j++) {
                        if (tmps.get(j).groupId < tmps.get(minIndex).groupId) {
                            minIndex = j;
                        }
                    }

                    if (minIndex != i) {
                        OptionItem temp = tmps.get(i);
                        tmps.set(i, tmps.get(minIndex));
                        tmps.set(minIndex, temp);
                    }
                }
            }

            // 移除不在当前数据中的项
            for (int i = tmps.size() - 1; i >= 0; i--) {
                // OptionItem does not override equals, so contains checks for the same instance in
                // the displayed list.
                if (!items.contains(tmps.get(i))) {
                    tmps.remove(i);
                }
            }

            return tmps;
        }
    }

    /**
     * Ensures every title row's group has a pick, then copies the whole selection into
     * savedSelection for restoreSelection.
     */
    public void syncSelection() {
        savedSelection.clear();

        // 确保每个组都有选中项
        for (OptionItem item : items) {
            if (item.level == -1) {
                boolean hasSelected = false;

                for (OptionItem selectedItem : selectedItems) {
                    if (item.groupId == selectedItem.groupId) {
                        hasSelected = true;
                        break;
                    }
                }

                // 如果组内没有选中项，选中该组的第一个子项
                if (!hasSelected) {
                    // Takes the row right after the title, so each title must be directly followed
                    // by its first option. For example, with [title g1, A g1, B g1] and nothing
                    // picked in g1, A is added.
                    selectedItems.add(items.get(items.indexOf(item) + 1));
                }
            }
        }

        // 保存当前选择
        savedSelection.addAll(selectedItems);
    }

    public void addItem(OptionItem item) {
        // The item goes into both lists, so an added item starts out selected.
        allItems.add(item);
        selectedItems.add(item);
    }

    public void setCheckedStates(SparseBooleanArray states) {
        this.checkedStates = states;
    }

    public void setItems(List<OptionItem> items) {
        // Appends rather than replaces, so repeated calls add up in allItems.
        allItems.addAll(items);

        // 如果没有选中项，则选中所有项
        if (selectedItems.size() == 0) {
            // Only an empty selection is filled, so an existing selection survives new items.
            selectedItems.addAll(allItems);
        }
    }

    public List<OptionItem> getAllItems() {
        return allItems;
    }

    public void restoreSelection() {
        // 还原选择
        selectedItems.clear();

        // Falls back to selecting all of allItems when nothing was saved, and rebinds every row
        // afterwards.
        if (ListUtils.isNotEmpty(savedSelection)) {
            selectedItems.addAll(savedSelection);
        } else if (ListUtils.isNotEmpty(allItems)) {
            selectedItems.addAll(allItems);
        }

        notifyDataSetChanged();
    }

    public void resetToAll() {
        // Unlike restoreSelection, this ignores savedSelection and always selects every item in
        // allItems.
        selectedItems.clear();
        selectedItems.addAll(allItems);

        notifyDataSetChanged();
    }
}
