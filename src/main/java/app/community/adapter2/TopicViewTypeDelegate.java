/*
 * Tells the recycler adapter which of two topic layouts each row uses, choosing by whether the
 * topic has recommended users.
 */
package app.community.adapter2;

import app.adapter.ItemTypeProvider;
import app.util.ListUtils;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.TopicN;

/**
 * 话题列表的多类型配置
 */
public class TopicViewTypeDelegate implements ItemTypeProvider<TopicN> {
    /**
     * 含推荐关注用户时为类型1，否则为类型0
     */
    @Override
    public int getItemType(TopicN topic, int position) {
        return ListUtils.isEmpty(topic.getRecommendFocusUsers()) ? 0 : 1;
    }

    @Override
    public int getLayoutId(int itemType) {
        // Type 0 gets the plain topic layout. Any other type, which is 1 as getItemType returns
        // it, gets the layout that holds the user strip.
        if (itemType == 0) {
            return R.layout.item_topic_new;
        } else {
            return R.layout.item_topic_first;
        }
    }

    @Override
    public boolean isForViewType(TopicN topic, int position) {
        // Accepts every topic, so this provider serves every row.
        return true;
    }
}
