/*
 * Read-only counterpart to the selectable tag list: each row, from one fixed layout, shows a
 * single tag's name, and the adapter keeps no selection, click handling or other state.
 */
package com.belvelix.cgxueba.view.outsource_publish;

import android.content.Context;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import net.evmedor.retrofit.bean.res.IdentityTagItem;

/**
 * 身份标签列表适配器
 */
public class IdentityTagNameAdapter extends BaseRecyclerAdapter<IdentityTagItem> {

    public IdentityTagNameAdapter(Context context) {
        super(context, 2131558852);
    }

    @Override
    protected void convert(int position, ViewHolder holder, IdentityTagItem item) {
        holder.setText2(R.id.viewFlowEmployer, item.getName());
    }
}
