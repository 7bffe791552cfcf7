/*
 * Chooses the row layout for a topic list from each topic's host type. A host type of -1 selects
 * the resource-entry layout, any other value selects the ordinary resource row, and every topic is
 * accepted.
 */
package community.detail;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.TopicN;

public class TopicLayoutResolver implements ItemTypeProvider<TopicN> {

    @Override
    public int getLayoutId(int itemViewType) {
        if (itemViewType == -1) {
            return R.layout.item_topic_resource_entry;
        } else {
            return R.layout.item_resource;
        }
    }

    @Override
    public int getItemType(TopicN data, int position) {
        // The host type is used unchanged as the view type, which is why getLayoutId keys on -1.
        return data.getHostType();
    }

    @Override
    public boolean isForViewType(TopicN data, int position) {
        return true;
    }

}
