/*
 * Binds ShareItem rows into the share_item_recycler layout. Each cell is one TextView, which shows
 * the item's label as its text and iconRes as the drawable above it.
 */
package app.share2;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

public class ShareItemAdapter extends BaseRecyclerAdapter<ShareItem> {
    public ShareItemAdapter(Context context) {
        super(context, R.layout.share_item_recycler);
    }

    @Override
    protected void convert(int position, ViewHolder holder, ShareItem shareItem) {
        holder.setText2(R.id.tv_share_item, shareItem.label).setTopDrawable(R.id.tv_share_item, shareItem.iconRes);
    }
}
