/*
 * Maps keyword entries to two row layouts: an entry whose id is -1 gets view type 1 and the
 * clear-list layout, and every other entry gets type 0 and the tag layout.
 */
package app.community.adapter;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.KeyWordsBase;

public class KeywordItemTypeResolver implements ItemTypeProvider<KeyWordsBase> {
    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.item_clear_list;
            case 0:
            default:
                return R.layout.item_tag;
        }
    }

    @Override
    public int getItemType(KeyWordsBase item, int position) {
        // The id is the only field that is checked, so any entry with id -1 is drawn as the clear
        // row whatever its name.
        if (item.getId() == -1) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean isForViewType(KeyWordsBase item, int position) {
        return true;
    }
}
