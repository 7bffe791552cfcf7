/*
 * Shows a list of Tag items in adapter_card_tag cards, writing only each tag's name into the tv
 * view; no other tag field is displayed.
 */
package app.tag.adapter;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.Tag;

public class TagAdapter extends BaseRecyclerAdapter<Tag> {

    public TagAdapter(Context context) {
        super(context, R.layout.adapter_card_tag);
    }

    @Override
    protected void convert(int position, ViewHolder holder, Tag item) {
        holder.setText2(R.id.tv, item.getTagName());
    }
}
