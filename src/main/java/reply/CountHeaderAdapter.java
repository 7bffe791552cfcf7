package reply;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

/**
 * The rows over the evaluations that filter them by rate, with their counts; the chosen row is
 * marked selected.
 */
public class CountHeaderAdapter extends BaseRecyclerAdapter<String> {
    private int selectedPosition;

    public CountHeaderAdapter(Context context) {
        super(context, R.layout.item_text);
    }

    @Override
    protected void convert(int layoutId, ViewHolder holder, String item) {
        holder.setText2(R.id.tv_text, item);
        holder.getView(R.id.tv_text).setSelected(holder.getPosition() == selectedPosition);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
