/*
 * Shows order evaluations by handing every full bind and every payload bind to one
 * EvaluationItemBinder. That binder is created in the constructor with the page's RootViewHolder
 * and lives as long as this adapter.
 */
package reply;

import android.content.Context;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.community.reply3.EvaluationItemBinder;
import app.view.RootViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.OrderEvaluation;

/**
 * The buyers' evaluations of a resource, each bound by EvaluationItemBinder as on the resource
 * page.
 */
public class EvaluateAdapter extends BaseRecyclerAdapter<OrderEvaluation> {
    private final EvaluationItemBinder binder;

    public EvaluateAdapter(Context context, RootViewHolder host, int topicId, int topicUserId) {
        super(context, R.layout.item_resource_evaluation);
        // The binder gets only the context and the host; topicId and topicUserId are not passed
        // on.
        binder = new EvaluationItemBinder(context, host);
    }

    @Override
    protected void convert(int layoutId, ViewHolder holder, OrderEvaluation item) {
        binder.bind(holder, item);
    }

    @Override
    protected void convertPayloads(int layoutId, ViewHolder holder, OrderEvaluation item, List<Object> payloads) {
        binder.bindPayload(holder, item, payloads);
    }

    /**
     * Delegates to the binder's releaseReplyAdapters; the adapter holds nothing else of its own to
     * release.
     */
    public void release() {
        binder.releaseReplyAdapters();
    }
}
