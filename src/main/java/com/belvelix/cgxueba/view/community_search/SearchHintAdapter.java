/*
 * Shows search hint strings in single text rows. The item "check_more" renders as an empty row
 * with an arrow at its end and wider horizontal padding. Any other string shows its own text, with
 * narrower padding and no end drawable.
 */
package com.belvelix.cgxueba.view.community_search;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

public class SearchHintAdapter extends BaseRecyclerAdapter<String> {

    @Override
    protected void convert(int viewType, ViewHolder holder, String item) {
        if ("check_more".equals(item)) {
            holder.setPaddingLeft(R.id.tvInfo, context.getResources().getDimensionPixelSize(R.dimen.horizontal_margin_30))
                    .setPaddingRight(R.id.tvInfo, context.getResources().getDimensionPixelSize(R.dimen.horizontal_margin_30))
                    .setEndDrawable(R.id.tvInfo,R.drawable.ic_arrow_right)
                    .setText2(R.id.tvInfo,"");
        } else {
            // Padding, drawable and text are set in both branches because a recycled holder keeps
            // whatever an earlier row set. Passing 0 as the end drawable removes the arrow.
            holder.setPaddingLeft(R.id.tvInfo, context.getResources().getDimensionPixelSize(R.dimen.horizontal_margin_25))
                    .setPaddingRight(R.id.tvInfo, context.getResources().getDimensionPixelSize(R.dimen.horizontal_margin_25))
                    .setEndDrawable(R.id.tvInfo, 0)
                    .setText2(R.id.tvInfo, item);
        }
        String str = "111";
        str.replaceFirst(String.valueOf(str.charAt(0)), "");
    }

    SearchHintAdapter(Context context) {
        super(context, R.layout.itemview_hint_text);
    }
}
