/*
 * Lists topics and hands all row work to a TopicCardBinder, which each constructor builds with
 * this adapter and the root view holder. Full binds and payload binds go to the binder. The public
 * methods forward pause, release and display settings to it, so subclasses reuse the same card
 * rendering.
 */
package app.community.adapter2;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemTypeProvider;
import app.adapter.ViewHolder;
import app.community.reply3.TopicCardBinder;
import app.dialog2.TopicMorePopup;
import app.view.RootViewHolder;

import com.belvelix.cgxueba.R;

import java.util.List;

import net.evmedor.retrofit.bean.res.TopicN;

/**
 * 话题列表
 */
public class TopicListAdapter extends BaseRecyclerAdapter<TopicN> {
    protected RootViewHolder view;
    private TopicCardBinder topicHelper;

    /**
     * Every row uses the single topic layout.
     */
    public TopicListAdapter(Context context, RootViewHolder view) {
        super(context, R.layout.item_topic_new);
        initHelper(view);
    }

    /**
     * Row types and layouts come from the given provider, as RecommendTopicAdapter uses it.
     */
    public TopicListAdapter(Context context, ItemTypeProvider itemTypeProvider, RootViewHolder view) {
        super(context, itemTypeProvider);
        initHelper(view);
    }

    /**
     * Both constructors call this after super(...), so the binder gets this adapter's context and
     * a reference to the adapter itself.
     */
    private void initHelper(RootViewHolder view) {
        this.view = view;
        topicHelper = new TopicCardBinder(context, view, this);
    }

    @Override
    protected void convert(int position, ViewHolder holder, TopicN topic) {
        topicHelper.bindTopic(holder, topic);
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, TopicN item, List<Object> payloads) {
        topicHelper.bindPayload(holder, item, payloads);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Only pauses the binder; no list data is reloaded here.
        topicHelper.pause();
    }

    /**
     * 释放数据
     */
    public void releaseData() {
        topicHelper.release();
    }

    /**
     * 应用过滤条件
     */
    public void loadWithFilter(boolean showMore, TopicMorePopup.OnMoreClickListener onMoreClickListener) {
        // Passes showMore and the more-menu listener to the binder, which applies them when cards
        // are bound.
        topicHelper.setFilter(showMore, onMoreClickListener);
    }

    /**
     * 加载新页面
     */
    public void selectPage(int position) {
        // Only forwards the position to the binder as its top-margin setting.
        topicHelper.setTopMargin(position);
    }

    public void showLoading() {
        // Only turns on creation-time display in the binder.
        topicHelper.setShowCreationTime(true);
    }
}
