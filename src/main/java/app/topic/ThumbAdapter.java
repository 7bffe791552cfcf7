package app.topic;

import android.content.Context;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;

/**
 * Year-book album thumbnails under the pages; the presenter's item click scrolls to that page.
 */
public class ThumbAdapter extends BaseRecyclerAdapter<String> {

    public ThumbAdapter(Context context) {
        super(context, R.layout.item_gallery_thumb);
    }

    @Override
    protected void convert(int position, ViewHolder holder, String item) {
        ImageLoader.loadUrl(context, holder.getView(R.id.iv_gallery_thumb), item, (byte) 0);
    }
}
