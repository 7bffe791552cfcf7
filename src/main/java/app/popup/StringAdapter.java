/*
 * Binds plain strings into the label of the given row layout, optionally overriding its gravity
 * and left padding.
 */
package app.popup;

import com.belvelix.cgxueba.R;
import android.content.Context;
import android.widget.TextView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

public class StringAdapter extends BaseRecyclerAdapter<String> {
    /**
     * -1 keeps the layout's own gravity.
     */
    private int gravity=-1;
    private int leftPadding;

    StringAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(int position, ViewHolder helper, String item) {
        helper.setText2(R.id.label, item);
        TextView label = helper.getView(R.id.label);
        if(gravity !=-1)
        label.setGravity(gravity);
        // Only a positive value replaces the left padding; the other sides are kept.
        if(leftPadding>0) {
            label.setPadding(leftPadding, label.getPaddingTop(), label.getPaddingRight(), label.getPaddingBottom());
        }

    }

}
