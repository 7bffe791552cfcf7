/*
 * Shows each string item as the text of the tag_text view, inside a row layout chosen by the
 * caller.
 */
package adapter2;

import android.content.Context;

import androidx.annotation.LayoutRes;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

public class StringItemAdapter extends BaseRecyclerAdapter<String> {

    public StringItemAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(int position, ViewHolder holder, String item) {
        holder.setText2(R.id.tag_text, item);
    }
}
