/*
 * Binds each string of a plain list into the single text view of the item_text row layout.
 */
package payment;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

public class TextAdapter extends BaseRecyclerAdapter<String> {

    @Override
    protected void convert(int pos, ViewHolder holder, String data) {

        holder.setText2(R.id.tv_text, data);
    }

    public TextAdapter(Context context) {
        super(context, R.layout.item_text);
    }
}
