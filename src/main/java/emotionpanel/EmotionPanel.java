/*
 * Builds a five-column RecyclerView grid from an ordered map of sticker names to drawable ids, and
 * passes each tap to an optional listener. The map's entries are read once into a list, so grid
 * positions follow the map's insertion order. Each cell is a square ImageView a fifth of the
 * screen width wide.
 */
package emotionpanel;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the emotion keyboard: the stickers of a group in a grid. A tap sends the sticker
 * as its text tag, e.g. "[sticker01_02]", with its image id.
 */
public class EmotionPanel extends RecyclerView {
    private static final int COLUMNS = 5;

    public interface EmotionSendListener {
        void onEmotionSend(String category, int type, String name, String extra);
    }

    public EmotionPanel(Context context, int groupId, LinkedHashMap<String, Integer> emotions, EmotionSendListener listener) {
        super(context);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // The adapter needs index access, so the entries go into a list; adding to or removing
        // from the map afterwards does not change the grid.
        List<Map.Entry<String, Integer>> items = new ArrayList<>(emotions.entrySet());
        // Cell edge in pixels. On a 1080-pixel-wide screen this is 1080 / 5 = 216, and integer
        // division drops any remainder.
        int size = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new LayoutParams(size, size));
                // A sixth of the cell on each side, e.g. 216 / 6 = 36 pixels, which leaves a
                // 144-pixel image area.
                int padding = size / 6;
                image.setPadding(padding, padding, padding, padding);
                return new ViewHolder(image) { };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                Map.Entry<String, Integer> item = items.get(position);
                ((ImageView) holder.itemView).setImageResource(item.getValue());
                // With a null listener a tap does nothing. Otherwise the group id goes as the
                // category string, the drawable id as the type, the map key as the name, and an
                // empty extra.
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onEmotionSend(String.valueOf(groupId), item.getValue(), item.getKey(), "");
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }
}
