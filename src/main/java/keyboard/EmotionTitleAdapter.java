/*
 * Binds each tab's icon and background by comparing its position with one selected position.
 */
package keyboard;

import android.content.Context;
import android.widget.ImageView;

import com.belvelix.cgxueba.R;

import java.util.Map;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

/**
 * The tabs under an emotion pager: one icon per group ("icon" holds its drawable id), the
 * selected one marked.
 */
public class EmotionTitleAdapter extends BaseRecyclerAdapter<Map<String, String>> {
    /**
     * Starts at 0, so the first tab shows as selected before any call.
     */
    private int selectedPosition;

    public EmotionTitleAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Both the old and the new row are rebound so the mark moves; passing the same position
        // twice just rebinds one row twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, Map<String, String> item) {
        ImageView icon = (ImageView) holder.getView(R.id.iv_emotion);
        // The map stores the drawable id as decimal text, which is parsed back here.
        icon.setImageResource(Integer.parseInt(item.get("icon")));
        icon.setSelected(holder.position == selectedPosition);
        holder.rootView.setBackgroundResource(holder.position == selectedPosition ? R.color.emotion_title_line : android.R.color.transparent);
    }
}
