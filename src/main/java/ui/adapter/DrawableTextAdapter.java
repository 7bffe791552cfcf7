/*
 * Binds each string to the tv_content text view and puts the course red-packet label drawable to
 * the right of the text.
 */
package ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

public class DrawableTextAdapter extends BaseRecyclerAdapter<String> {

    public DrawableTextAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(int position, ViewHolder holder, String text) {
        holder.setText2(R.id.tv_content, text);
        TextView textView = holder.getView(R.id.tv_content);
        // A drawable is loaded from resources on every bind.
        Drawable drawable = context.getResources().getDrawable(
                R.mipmap.course_redpacket_label
        );
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
