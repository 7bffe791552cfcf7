/*
 * Recycler adapter that shows each string in the text view of the item_string layout, filled in
 * through the base adapter's convert hook.
 */
package adapter;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

public class StringItemAdapter extends BaseRecyclerAdapter<String> {
    public StringItemAdapter(Context context) {
        super(context, R.layout.item_string);

    }

    @Override
    protected void convert(int position, ViewHolder holder, String item) {
        holder.setText2(R.id.text, item);
    }
}
