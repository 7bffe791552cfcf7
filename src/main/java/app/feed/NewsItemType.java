/*
 * Picks the news row layout from each item's thumb multi type. Type 0 gets
 * item_news_thumb_multi_0, every other value gets item_news_thumb_multi_1, and all items are
 * accepted.
 */
package app.feed;

import com.belvelix.cgxueba.R;
import app.adapter.ItemTypeProvider;

import net.evmedor.retrofit.bean.res.NewData;
import com.belvelix.cgxueba.R;

public class NewsItemType implements ItemTypeProvider<NewData> {
    public NewsItemType() {
    }

    @Override
    public int getLayoutId(int itemType) {
        switch (itemType) {
            case 0:
                return R.layout.item_news_thumb_multi_0;
        }
        return R.layout.item_news_thumb_multi_1;
    }

    @Override
    public int getItemType(NewData newData, int position) {
        return newData.getThumbMultiType();
    }

    @Override
    public boolean isForViewType(NewData newData, int position) {
        return true;
    }
}
