package app.adapter3;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.util2.TopicMediaLoader;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

/**
 * The pictures and videos attached to a topic, reply or evaluation, as thumbnails. Rounded or not
 * as constructed; while editable, each thumbnail keeps the size the item gives.
 */
public class ImageListAdapter extends BaseRecyclerAdapter<TopicAttachMultimedia> {
    private final boolean round;
    private boolean editable;

    public ImageListAdapter(Context context) {
        this(context, true);
    }

    public ImageListAdapter(Context context, boolean round) {
        super(context, R.layout.item_new_edit_multimedia);
        this.round = round;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Back to the state of a new adapter, before a recycled list is bound to other items.
     */
    public void release() {
        editable = false;
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, TopicAttachMultimedia item) {
        holder.setVisible(R.id.fl_mask, false);
        TopicMediaLoader.bindMediaOptions(context, holder.getView(R.id.iv_icon), round, item, true, editable);
    }
}
