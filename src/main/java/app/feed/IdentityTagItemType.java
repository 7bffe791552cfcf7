/*
 * Splits identity tag items into two row types. Title items get type 0 and the title layout, all
 * other items get type 1 and the list-cell layout, and every item is accepted.
 */
package app.feed;

import com.belvelix.cgxueba.R;
import app.adapter.ItemTypeProvider;

import net.evmedor.retrofit.bean.res.IdentityTagItem;
import com.belvelix.cgxueba.R;

public class IdentityTagItemType implements ItemTypeProvider<IdentityTagItem> {
    @Override
    public int getLayoutId(int itemType) {
        // Any type other than 0 maps to the cell layout.
        return itemType == 0 ? R.layout.item_task_window_title_3 : R.layout.item_task_window_list_cell_2;
    }

    @Override
    public int getItemType(IdentityTagItem identityTagItem, int position) {
        return identityTagItem.isTitle() ? 0 : 1;
    }

    @Override
    public boolean isForViewType(IdentityTagItem identityTagItem, int position) {
        return true;
    }
}
