/*
 * Gives TopicN items type 0 with the item_topic_t layout and any other object type 1 with item_ad;
 * every item is accepted.
 */
package app.topic;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.TopicN;

public class TopicItemProvider implements ItemTypeProvider<Object> {

    @Override
    public int getLayoutId(int layoutId) {
        return layoutId == 0 ? R.layout.item_topic_t : R.layout.item_ad;
    }

    @Override
    public int getItemType(Object item, int position) {
        // Any non-TopicN object, such as an ad list, falls to type 1.
        return item instanceof TopicN ? 0 : 1;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return true;
    }
}
