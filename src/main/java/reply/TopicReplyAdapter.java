/*
 * Shows topic replies by handing every full bind and every payload bind to one ReplyItemBinder.
 * That binder is created in the constructor and is also given this adapter.
 */
package reply;

import android.content.Context;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.community.reply3.ReplyItemBinder;
import app.view.RootViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.TopicReply;

/**
 * The replies under a topic, each bound by ReplyItemBinder as on the resource page.
 */
public class TopicReplyAdapter extends BaseRecyclerAdapter<TopicReply> {
    private final ReplyItemBinder binder;

    public TopicReplyAdapter(Context context, RootViewHolder host, int topicId, int topicUserId) {
        super(context, R.layout.item_comment);
        // Unlike EvaluateAdapter's binder, this binder receives this adapter as well as the
        // context and the host.
        binder = new ReplyItemBinder(context, host, this);
    }

    @Override
    protected void convert(int layoutId, ViewHolder holder, TopicReply item) {
        binder.bindReply(holder, item);
    }

    @Override
    protected void convertPayloads(int layoutId, ViewHolder holder, TopicReply item, List<Object> payloads) {
        binder.bindPayload(holder, item, payloads);
    }

    /**
     * Delegates to the binder's refreshNestedAdapters and does nothing else itself.
     */
    public void release() {
        binder.refreshNestedAdapters();
    }
}
