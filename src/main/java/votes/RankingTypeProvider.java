/*
 * Maps vote-ranking rows to view types by their ranking value. A ranking of -1 selects a stub
 * layout, -2 a divider, and any other value the normal rank row layout. isForViewType returns
 * false only for items whose ranking is -1.
 */
package votes;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.VoteRanking;

public class RankingTypeProvider implements ItemTypeProvider<VoteRanking> {
    @Override
    public int getItemType(VoteRanking item, int position) {
        if (item.getRanking() == -1) {
            return -1;
        } else if (item.getRanking() == -2) {
            return -2;
        }

        return 0;
    }

    @Override
    public int getLayoutId(int type) {
        if (type == -1) {
            return R.layout.list_item_stub;
        } else if (type == -2) {
            return R.layout.list_item_divider;
        }

        return R.layout.list_item_rank;
    }

    @Override
    public boolean isForViewType(VoteRanking item, int type) {
        return getItemType(item, type) != -1;
    }
}
