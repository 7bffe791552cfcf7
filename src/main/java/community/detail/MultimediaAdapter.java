/*
 * Shows a topic's attached images and videos as thumbnails, with a play badge on videos. When
 * setImageWidth has given a positive width, each cell takes that width and a height that keeps the
 * media's aspect ratio. A separate checked flag is kept for callers in this package and is not
 * read while binding.
 */
package community.detail;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.util2.TopicMediaLoader;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;

public class MultimediaAdapter extends BaseRecyclerAdapter<TopicAttachMultimedia> {
    private boolean checked;
    private int imageWidth;

    @Override
    protected void convert(int pos, ViewHolder holder, TopicAttachMultimedia data) {
        holder.setVisible(R.id.iv_play, data.isVideo());

        ImageView imageView = holder.getView(R.id.iv_image);
        // The default width of 0 leaves the layout's own size in place.
        if (imageWidth > 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Without both dimensions the ratio is unknown, so the cell becomes an imageWidth
            // square; this also keeps a zero media width out of the division.
            if (data.getWidth() == 0 || data.getHeight() == 0) {
                layoutParams.width = layoutParams.height = imageWidth;
            } else {
                layoutParams.width = imageWidth;
                // Height is width / mediaWidth * mediaHeight in float, then truncated; e.g.
                // imageWidth 300 for a 1200x900 image gives 225.
                layoutParams.height = (int)((float)layoutParams.width / data.getWidth() * data.getHeight());
            }

            imageView.setLayoutParams(layoutParams);
        }

        TopicMediaLoader.bindThumbnailFlagged(context, imageView, data, false);
    }

    public MultimediaAdapter(Context context) {
        super(context, R.layout.item_topic_multimedia);
    }

    void toggleChecked() {
        checked = !checked;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    boolean isChecked() {
        return checked;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }
}
