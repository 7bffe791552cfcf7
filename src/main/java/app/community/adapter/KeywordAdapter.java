package app.community.adapter;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.KeyWordsBase;

/**
 * Renders keyword tags plus one clear entry.
 */
public class KeywordAdapter extends BaseRecyclerAdapter<KeyWordsBase> {

    public KeywordAdapter(Context context) {
        super(context, new KeywordItemTypeResolver());
    }

    @Override
    protected void convert(int position, ViewHolder holder, KeyWordsBase item) {

        // The text view is picked by position, not view type. This assumes the id -1 entry always
        // sits at position 1.
        if (position == 1) {
            holder.setText2(R.id.btn_tag_clear, item.getName());
        } else {
            holder.setText2(R.id.btn_tag, item.getName());
        }
    }
}
