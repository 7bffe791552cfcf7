package app.topic;

import android.content.Context;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;
import app.views.GalleryView;

/**
 * Year-book album pages, one picture each. A tap on a page shows or hides the screen's bars.
 */
public class GalleryAdapter extends BaseRecyclerAdapter<String> {
    private final GalleryView view;

    public GalleryAdapter(Context context, GalleryView view) {
        super(context, R.layout.item_gallery_image);
        this.view = view;
    }

    @Override
    protected void convert(int position, ViewHolder holder, String item) {
        ImageLoader.loadUrl(context, holder.getView(R.id.iv_gallery_image), item, (byte) 0);
        holder.setOnClickListener2(R.id.iv_gallery_image, v -> view.toggleBars());
    }
}
