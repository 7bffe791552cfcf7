/*
 * Recycler adapter for the upload image list. It shows each item as a thumbnail, sized to a square
 * when a positive size is given, and lets the user delete items. A deletion updates three things
 * in order: the adapter's data, the optional listener, and the matching index in the shared
 * UploadCache list.
 */
package com.belvelix.cgxueba.widget.input;

import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.utils.UploadImageItem;

import app.image.ImageLoader;

import app.util.ClickUtils;
import app.util2.UploadCache;

public class UploadImageAdapter extends BaseRecyclerAdapter<UploadImageItem> {

    interface OnDeleteListener {

        void onDelete();
    }

    private OnDeleteListener listener;
    /**
     * Holds the screenWidth argument, which sets both the width and height of each item layout;
     * zero or negative keeps the layout's own size.
     */
    private final int padding;

    UploadImageAdapter(Context context, int screenWidth) {

        super(context, R.layout.adapter_upload_img_item);
        padding = screenWidth;
    }

    @Override
    protected void convert(int position, ViewHolder holder, UploadImageItem item) {

        if (padding > 0) {
            holder.setSize(R.id.post_item_image_layout, padding, padding);
        }
        // Type 1 shows the play icon over a rounded URI image, type 2 loads a drawable resource,
        // and type 0 loads a faded URI image and then a rounded one. Any other type loads nothing
        // and leaves the play icon as the recycled holder had it.
        switch (item.getImageType()) {
            case 1:
                holder.setVisible(R.id.post_item_image_icon_play, true);
                ImageLoader.loadRoundedUri(context, holder.getView(R.id.post_item_image), String.valueOf(item.getUrlOrResId()), (byte) 0, 5);
                break;
            case 2:
                holder.setVisible(R.id.post_item_image_icon_play, false);
                // Type 2 expects getUrlOrResId to print as an integer; any other text makes
                // parseInt throw NumberFormatException.
                ImageLoader.loadRoundedResource(context, holder.getView(R.id.post_item_image), Integer.parseInt(String.valueOf(item.getUrlOrResId())), 5);
                break;
            case 0:
                holder.setVisible(R.id.post_item_image_icon_play, false);
                ImageLoader.loadUriFade(context, holder.getView(R.id.post_item_image), String.valueOf(item.getUrlOrResId()));
                ImageLoader.loadRoundedUri(context, holder.getView(R.id.post_item_image), String.valueOf(item.getUrlOrResId()), (byte) 0, 5);
                break;
        }
        holder.setOnClickListener2(R.id.post_item_image_layout_delete, view -> deleteItem(holder, view));
    }

    private void deleteItem(ViewHolder holder, View view) {

        // Repeated taps on the same delete view id within the fast-click window are ignored.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        removeItem(holder.getPosition());
        if (null != listener) {
            listener.onDelete();
        }
        // The cache is trimmed by the same index as the adapter, which keeps the two lists
        // parallel only while their orders match. The bounds check skips the removal when the
        // cache is shorter.
        if (holder.getPosition() < UploadCache.getInstance().getItems().size()) {
            UploadCache.getInstance().getItems().remove(holder.getPosition());
        }
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }
}
