/*
 * Assigns view types by the item's runtime class: NamedCount gives 0, Vote gives 1, TextItem gives
 * 2, the exact string noMoreData gives 3, and anything else gives 4. Each type has its own layout.
 * isForViewType returns false only for TextItem items.
 */
package votes;

import app.adapter.ItemTypeProvider;
import app.model3.NamedCount;
import app.model3.TextItem;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.Vote;

/**
 * The type numbers here must match the branches in VoteAdapter.convert.
 */
public class VoteTypeProvider implements ItemTypeProvider<Object> {
    @Override
    public int getItemType(Object item, int position) {
        if (item instanceof NamedCount) {
            return 0;
        } else if (item instanceof Vote) {
            return 1;
        } else if (item instanceof TextItem) {
            return 2;
        } else if (item instanceof String && item.equals("noMoreData")) {
            return 3;
        }
        return 4;
    }

    @Override
    public int getLayoutId(int type) {
        if (type == 0) {
            return R.layout.list_item_sub_text;
        } else if (type == 1) {
            return R.layout.list_item_vote_rank;
        } else if (type == 2) {
            return R.layout.list_item_title;
        } else if (type == 3) {
            return R.layout.list_item_divider;
        }
        return R.layout.list_item_loading_footer;
    }

    @Override
    public boolean isForViewType(Object item, int type) {
        return getItemType(item, type) != 2;
    }
}
