/*
 * Binds grid items for a sticker list whose entries are either drawable ids written as numbers or
 * image paths, each with a delete button. A number above zero is loaded as a resource, and text
 * that doesn't parse as a number is loaded as a round image with a default placeholder. The delete
 * button is hidden on the first item and on the others follows the deletable flag. Tapping it
 * deletes the file, drops the item from the list, and then tells the listener.
 */
package com.example.emotionkeyboard.view.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.emotion.ImageFileUtils;

import com.example.emotionkeyboard.R;

import app.image.ImageLoader;

public class DeletableEmotionAdapter extends BaseRecyclerAdapter<String> {
    private final int imageSize;
    private boolean deletable;
    private OnDeleteListener deleteListener;

    public DeletableEmotionAdapter(Context context, int layoutId, int imageSize) {
        super(context, layoutId);
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(int position, ViewHolder holder, String itemData) {
        ImageView imageView = holder.getView(R.id.iv_emotion);

        try {
            // A value that parses to zero or less shows nothing, because the catch branch handles
            // only text that is not a number.
            int imgId = Integer.parseInt(itemData);
            if (imgId > 0) {
                ImageLoader.loadResource(context, imageView, imgId);
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(itemData)) {
                ImageLoader.loadUrlCircle(context, imageView, itemData, R.mipmap.default_pic);
            }
        }

        holder.setHeight(R.id.iv_emotion, imageSize);
        if (holder.getPosition() != 0) {
            holder.setVisible(R.id.ib_delete, deletable);
        } else {
            holder.setVisible(R.id.ib_delete, false);
        }

        holder.setOnClickListener2(R.id.ib_delete, view -> onDeleteClick(itemData, view));
    }

    private void onDeleteClick(String emotionPath, View view) {
        ImageFileUtils.deleteFile(emotionPath);
        removeItem(emotionPath);
        if (deleteListener != null) {
            deleteListener.onDelete();
        }
    }

    public boolean isDeletable() {
        return deletable;
    }

    /**
     * This flag is read only in convert, so rows already bound keep their old button state until
     * the adapter binds them again.
     */
    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
