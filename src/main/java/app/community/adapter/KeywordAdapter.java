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

        // The first argument is the row's view type: 1 is the clear entry (id -1), which shows its
        // name on the clear button.
        if (position == 1) {
            holder.setText2(R.id.btn_tag_clear, item.getName());
        } else {
            holder.setText2(R.id.btn_tag, item.getName());
        }
    }
}
