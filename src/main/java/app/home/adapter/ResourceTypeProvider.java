/*
 * Gives each item view type 1 when isCheckMore is true and 0 otherwise. View type 0 maps to the
 * file row layout and any other value to the check-more layout. isForViewType accepts every item
 * and position.
 */
package app.home.adapter;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.RecommendResourceLink;

public class ResourceTypeProvider implements ItemTypeProvider<RecommendResourceLink> {
    @Override
    public int getLayoutId(int viewType) {
        int result;
        switch (viewType) {
            case 0:
                result = R.layout.item_resource_file;
                break;
            default:
                result = R.layout.item_check_more;
                break;
        }
        return result;
    }

    @Override
    public int getItemType(RecommendResourceLink item, int position) {
        return item.isCheckMore()? 1 : 0;
    }

    @Override
    public boolean isForViewType(RecommendResourceLink item, int position) {
        return true;
    }
}
