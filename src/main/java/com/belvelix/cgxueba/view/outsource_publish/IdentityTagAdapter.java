/*
 * Binds identity tags as toggleable chips and keeps the chosen tag ids in selectedTagIds, capped
 * at two. Each bound row styles itself from that list and sends clicks to onTagClick, which flips
 * the tag's membership and restyles that row in place. getSelectedTags maps the ids back to item
 * objects. restoreSelection rebuilds the ids from given items, so it must run after the tag items
 * are loaded, because ids with no item in the current list are dropped.
 */
package com.belvelix.cgxueba.view.outsource_publish;

import android.content.Context;
import android.view.View;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.util.AppHelper;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.IdentityTagItem;

/**
 * 身份标签列表适配器
 */
public class IdentityTagAdapter extends BaseRecyclerAdapter<IdentityTagItem> {

    /**
     * Ids of the chosen tags in click order; getSelectedTags returns items in this same order.
     */
    private final List<Integer> selectedTagIds = new ArrayList<>();

    public IdentityTagAdapter(Context context) {
        super(context, 2131558737);
    }

    /**
     * Filled by saveSelection with a copy of selectedTagIds as it was at the time of the call.
     */
    private final List<Integer> savedTagIds = new ArrayList<>();

    /**
     * Toggles one tag and restyles only the clicked row through its holder instead of refreshing
     * the list. Deselecting always works; trying to select a third tag shows a toast and changes
     * nothing.
     */
    private void onTagClick(IdentityTagItem item, ViewHolder holder, View view) {
        if (selectedTagIds.contains(item.getTagId())) {
            // Integer.valueOf makes this call remove(Object); a plain int would be read as a list
            // index.
            selectedTagIds.remove(Integer.valueOf(item.getTagId()));
            holder.setBackgroundResource2(R.id.tvIdentityName, 2131231184)
                    .setTextColorRes(R.id.tvIdentityName, 2131099711);
        } else {
            if (selectedTagIds.size() == 2) {
                AppHelper.showShortToast(context, "最多选择两个标签！");
                return;
            }
            selectedTagIds.add(item.getTagId());
            holder.setBackgroundResource2(R.id.tvIdentityName, 2131231208)
                    .setTextColorRes(R.id.tvIdentityName, 2131100097);
        }
    }

    @Override
    protected void convert(int position, final ViewHolder holder, final IdentityTagItem item) {
        // Styling comes from selectedTagIds on every bind, so a recycled row shows the state of
        // its new item.
        holder.setText2(R.id.tvIdentityName, item.getName())
                .setBackgroundResource2(R.id.tvIdentityName, selectedTagIds.contains(item.getTagId())
                        ? 2131231208 : 2131231184)
                .setTextColorRes(R.id.tvIdentityName, selectedTagIds.contains(item.getTagId())
                        ? 2131100097 : 2131099711);
        holder.setOnClickListener2(R.id.tvIdentityName, view -> onTagClick(item, holder, view));
    }

    /**
     * Returns an empty list when nothing is selected; an id with no matching item is skipped.
     */
    public List<IdentityTagItem> getSelectedTags() {
        List<IdentityTagItem> data = new ArrayList<>();
        if (ListUtils.isNotEmpty(selectedTagIds)) {
            for (Integer tagId : selectedTagIds) {
                for (IdentityTagItem item : items) {
                    if (item.getTagId() == tagId) {
                        data.add(item);
                        break;
                    }
                }
            }
        }

        return data;
    }

    /**
     * Keeps only ids that match an item in the current list, and applies no two-tag limit.
     */
    public void restoreSelection(List<IdentityTagItem> data) {
        selectedTagIds.clear();
        for (IdentityTagItem identityTagItem : data) {
            for (IdentityTagItem item : items) {
                if (item.getTagId() == identityTagItem.getTagId()) {
                    selectedTagIds.add(item.getTagId());
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void saveSelection() {
        savedTagIds.clear();
        savedTagIds.addAll(selectedTagIds);
    }
}
