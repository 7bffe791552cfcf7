/*
 * Binds album entries into a recycler list. Each row shows the album's cover as a circular image,
 * its name, an item count in parentheses, and a check mark on the one row whose holder position
 * equals the stored checked index. A payload bind refreshes only the check mark and the count,
 * without reloading the cover or name.
 */
package app.picker;

import android.content.Context;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.media.Album;
import app.image.ImageLoader;

import com.belvelix.cgxueba.R;

import java.util.List;

/**
 * 相册列表Adapter
 */

public class ImageChoiceAdapter extends BaseRecyclerAdapter<Album> {

    /**
     * Defaults to 0, so the first row is shown as checked until setCheckedIndex is called.
     */
    private int checkedIndex;

    public ImageChoiceAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    protected void convert(int pos, ViewHolder h, Album bean) {
        // load image
        ImageView ivImage = h.getView(R.id.montage_set_avatar_iv);
        ImageLoader.loadUriCircle(context, ivImage, bean.cover.path, R.drawable.vp_pic);
        h.setText2(R.id.montage_list_item_desc_text, bean.name);
        h.setVisible(R.id.montage_list_item_checked_iv, checkedIndex == h.getPosition());

        // A count of 0 or less hides the amount label; a count of 5 shows "(5)".
        if (bean.count > 0) {
            h.setVisible(R.id.montage_list_item_amount_text, true);
            h.setText2(R.id.montage_list_item_amount_text, "(" + bean.count + ")");
        } else {
            h.setVisible(R.id.montage_list_item_amount_text, false);
        }
    }

    @Override
    protected void convertPayloads(int pos, ViewHolder h, Album bean, List<Object> payloads) {
        h.setVisible(R.id.montage_list_item_checked_iv, checkedIndex == h.getPosition());

        if (bean.count > 0) {
            h.setVisible(R.id.montage_list_item_amount_text, true);
            h.setText2(R.id.montage_list_item_amount_text, "(" + bean.count + ")");
        } else {
            h.setVisible(R.id.montage_list_item_amount_text, false);
        }
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    /**
     * This only stores the index and does not notify the adapter, so the check marks change only
     * when rows are bound again.
     */
    public void setCheckedIndex(int index) {
        checkedIndex = index;
    }

}
