/*
 * Binds a list of image path strings. Each path goes through ApiClient.resolveImageUrl and is
 * loaded into ivOrder with an adpt_12px size argument and the text_disable color.
 */
package app.home.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import apiconfig.ApiClient;

import app.image.ImageLoader;

import com.belvelix.cgxueba.R;

public class TextAdapter extends BaseRecyclerAdapter<String> {

    public TextAdapter(Context context) {
        super(context, R.layout.item_controversial);
    }

    @Override
    protected void convert(int position, ViewHolder holder, String item) {
        // The split view is visible only on the last row: with 4 items, only holder position 3
        // shows it.
        holder.setVisible(R.id.tv_controversial_item_split, holder.getPosition() == getItemCount() - 1);
        ImageLoader.loadRoundedUrlSized(
                context,
                holder.getView(R.id.ivOrder),
                ApiClient.resolveImageUrl(item),
                context.getResources().getDimensionPixelSize(R.dimen.adpt_12px),
                ContextCompat.getColor(context, R.color.text_disable)
        );
    }
}
