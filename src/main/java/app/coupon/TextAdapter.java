/*
 * Shows a list of strings, one per row, by putting each string into tvTip of
 * item_register_use_tips.
 */
package app.coupon;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

public class TextAdapter extends BaseRecyclerAdapter<String> {

    public TextAdapter(Context context) {
        super(context, R.layout.item_register_use_tips);
    }

    @Override
    protected void convert(int position, ViewHolder holder, String item) {
        holder.setText2(R.id.tvTip, item);
    }
}
