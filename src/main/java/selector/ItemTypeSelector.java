/*
 * Picks a row layout for OptionItem lists. Items with level -1 get type 1 and the title layout,
 * and every other level gets the multi-choice layout.
 */
package selector;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

public class ItemTypeSelector implements ItemTypeProvider<OptionItem> {
    @Override
    public int getLayoutId(int type) {
        return type == 1 ? R.layout.item_hiring_options_title : R.layout.item_hiring_options_multi_choice;
    }

    @Override
    public int getItemType(OptionItem entity, int position) {
        return entity.level == -1 ? 1 : 0;
    }

    @Override
    public boolean isForViewType(OptionItem entity, int position) {
        return true;
    }
}
