/*
 * Shows attachment thumbnails with one highlighted row, plus an optional add tile marked by
 * resource number -1. selectedIndex is the only shared state. convert and convertPayloads both
 * draw the mask overlay from it, and selectItem moves it and asks the old and new rows for payload
 * rebinds.
 */
package app.community.adapter2;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;

import com.belvelix.cgxueba.R;

import java.util.List;

import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

/**
 * 多媒体适配器
 */
public class MultimediaAdapter extends BaseRecyclerAdapter<TopicAttachMultimedia> {
    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is masked before
     * any selection.
     */
    private int selectedIndex = 0;

    public MultimediaAdapter(Context context) {
        super(context, R.layout.item_new_edit_multimedia);
    }

    /**
     * The add tile is told apart from real attachments only by resource number -1.
     */
    public void addPlaceholder() {
        TopicAttachMultimedia placeholder = new TopicAttachMultimedia();
        placeholder.setResourceNo(-1);  // -1 表示添加项
        addItem(placeholder);
    }

    @Override
    protected void convert(int position, ViewHolder holder, TopicAttachMultimedia attachMultimedia) {
        // The add tile shows the local add icon, and real attachments load their thumbnail URL.
        if (attachMultimedia.getResourceNo() == -1) {
            ImageLoader.loadRoundedBitmapResource(context, holder.getView(R.id.iv_icon), R.drawable.add_icon_box, 5);
        } else {
            ImageLoader.loadRoundedUrlByte(context, holder.getView(R.id.iv_icon), attachMultimedia.getThumbnailUrl(), (byte) 0, 5);
        }

        holder.setVisible(R.id.fl_mask, holder.getPosition() == selectedIndex);
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, TopicAttachMultimedia item, List<Object> payloads) {
        // A payload rebind only toggles the mask and leaves the thumbnail image alone.
        holder.setVisible(R.id.fl_mask, holder.getPosition() == selectedIndex);
    }

    /**
     * Returns the newly selected item, or null if position is already selected or holds the add
     * tile; nothing is redrawn in either null case. Example: with row 0 selected, selectItem(2)
     * unmasks row 0, masks row 2 and returns item 2.
     */
    public TopicAttachMultimedia selectItem(int position) {
        if (selectedIndex == position) {
            return null;
        }

        if (items.get(position).getResourceNo() == -1) {
            return null;
        }

        int oldIndex = selectedIndex;
        selectedIndex = position;
        // Both rows get the "refresh" payload, so convertPayloads only flips their masks.
        notifyItemChanged(oldIndex, "refresh");
        notifyItemChanged(selectedIndex, "refresh");
        return items.get(position);
    }

    /**
     * No rows are notified here, so the mask moves only when rows are next bound.
     */
    public void resetSelection() {
        selectedIndex = 0;
    }
}
