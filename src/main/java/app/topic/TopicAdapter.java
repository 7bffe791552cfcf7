/*
 * Binds a mixed list in which TopicN items are drawn by a TopicCardBinder and every other item is
 * treated as a List<HomePageADInfo> shown in a banner. Partial updates with payloads reach only
 * topic rows. release passes through to the binder and is left to the owner to call.
 */
package app.topic;

import android.content.Context;

import app.adapter.BaseListAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.community.reply3.TopicCardBinder;
import app.view.RootViewHolder;

import com.belvelix.cgxueba.R;

import java.util.List;

import net.evmedor.androidbaseconfig.widget.banner.BannerLayout;
import net.evmedor.retrofit.bean.res.HomePageADInfo;
import net.evmedor.retrofit.bean.res.TopicN;

public class TopicAdapter extends BaseRecyclerAdapter<Object> {

    private final TopicCardBinder topicDelegate;

    public TopicAdapter(Context context, RootViewHolder topicViewHost) {
        super(context, new TopicItemProvider());
        topicDelegate = new TopicCardBinder(context, topicViewHost, this);
    }

    @Override
    protected void convert(int layoutId, ViewHolder holder, Object item) {
        if (layoutId == 0) {
            topicDelegate.bindTopic(holder, (TopicN) item);
        } else {
            List<HomePageADInfo> list = (List<HomePageADInfo>) item;
            BannerLayout banner = holder.getView(R.id.bandAd);
            // A recycled banner keeps its HomeBannerAdapter, which is cleared and refilled; a new
            // adapter is attached only after it already holds the list.
            BaseListAdapter adapter = banner.getAdapter() == null ? new HomeBannerAdapter(context) : (HomeBannerAdapter) banner.getAdapter();
            if (banner.getAdapter() != null) adapter.clear();
            adapter.addAll(list);
            if (banner.getAdapter() == null) banner.setAdapter(adapter);
        }
    }

    @Override
    protected void convertPayloads(int layoutId, ViewHolder holder, Object item, List<Object> payloads) {
        if (layoutId == 0) {
            topicDelegate.bindPayload(holder, (TopicN) item, payloads);
        }
    }

    public void release() {
        topicDelegate.release();
    }
}
