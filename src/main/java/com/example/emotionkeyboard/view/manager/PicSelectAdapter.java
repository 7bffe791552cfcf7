/*
 * Binds the sticker grid of one picker page, where each item map holds a numeric drawable id under
 * resId and an optional name. selectedIds is this page's own list of picked ids, and it decides
 * whether an item shows the pink border and the check mark. toggleSelect flips one id and
 * refreshes that row with a payload. convertPayloads then redraws only the selection state instead
 * of the whole item.
 */
package com.example.emotionkeyboard.view.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.emotion.EmotionHelper;

import com.example.emotionkeyboard.R;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PicSelectAdapter extends BaseRecyclerAdapter<Map<String, String>> {
    private final List<String> selectedIds;
    private final int itemSize;

    PicSelectAdapter(Context context, int resLayout, int itemSize) {
        super(context, resLayout);
        this.itemSize = itemSize;
        this.selectedIds = new ArrayList<>();
    }

    void toggleSelect(String id, int position) {
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
        } else {
            selectedIds.add(id);
        }

        // The payload string must equal the one convertPayloads checks, or the row's mark will not
        // update.
        notifyItemChanged(position, "refreshSelectStatus");
    }

    @Override
    protected void convert(int position, ViewHolder holder, Map<String, String> itemData) {
        int resId = R.id.item_pic_iv_emotion;
        holder.setHeight(resId, itemSize).setWidth(resId, itemSize);
        if (!TextUtils.isEmpty(itemData.get("name"))) {
            holder.setText2(R.id.item_pic_tv_name, itemData.get("name"));
        } else {
            holder.setText2(R.id.item_pic_tv_name, "");
        }

        if (selectedIds.contains(itemData.get("resId"))) {
            holder.setVisible(R.id.item_pic_iv_select, true)
                    .setBackgroundResource2(resId, R.drawable.shape_pink_stroke);
        } else {
            holder.setVisible(R.id.item_pic_iv_select, false)
                    .setBackgroundResource2(resId, android.R.color.transparent);
        }

        ImageView image = holder.getView(resId);
        try {
            int resourceId = Integer.parseInt(itemData.get("resId"));
            if (resourceId > 0) {
                // Numeric ids are mapped to their small image before being shown; a value that is
                // not a number goes to the catch branch and is loaded as a round image from a URI.
                image.setImageResource(EmotionHelper.getSmallImageId(context, resourceId));
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(itemData.get("resId"))) {
                ImageLoader.loadUriCircle(context, image, itemData.get("resId"), R.mipmap.default_pic);
            }
        }
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, Map<String, String> item, List<Object> payloads) {
        // Only the first payload is read.
        String payload = (String) payloads.get(0);
        if ("refreshSelectStatus".equals(payload)) {
            if (selectedIds.contains(item.get("resId"))) {
                holder.setVisible(R.id.item_pic_iv_select, true)
                        .setBackgroundResource2(R.id.item_pic_iv_emotion, R.drawable.shape_pink_stroke);
            } else {
                holder.setVisible(R.id.item_pic_iv_select, false)
                        .setBackgroundResource2(R.id.item_pic_iv_emotion, android.R.color.transparent);
            }
        }
    }

    /**
     * Copies the given ids into this adapter's own list, so later changes to the caller's list do
     * not affect it.
     */
    void setSelectedIds(ArrayList<String> selectedIds) {
        this.selectedIds.clear();
        this.selectedIds.addAll(selectedIds);
    }
}
