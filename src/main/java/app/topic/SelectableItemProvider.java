/*
 * Maps SelectableIdName items to two view types: selected items get type 0 and the item_sort
 * layout, the rest get type 1 and item_slide. It accepts every item.
 */
package app.topic;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

public class SelectableItemProvider implements ItemTypeProvider<SelectableIdName> {

    @Override
    public int getLayoutId(int layoutId) {
        return layoutId == 0 ? R.layout.item_sort : R.layout.item_slide;
    }

    @Override
    public int getItemType(SelectableIdName item, int position) {
        return item.isSelected() ? 0 : 1;
    }

    @Override
    public boolean isForViewType(SelectableIdName item, int position) {
        return true;
    }
}
