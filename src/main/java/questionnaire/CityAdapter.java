/*
 * Binds each city name to one cell and tracks a single selected index. setSelectedPosition redraws
 * only the old and the new cell, and convert decides each cell's highlighting by comparing the
 * holder's position with that index.
 */
package questionnaire;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

/**
 * Step 5's city grid: one name per cell, the chosen cell shown highlighted.
 */
public class CityAdapter extends BaseRecyclerAdapter<String> {
    /**
     * -1 means no cell is chosen, and setSelectedPosition relies on it to skip refreshing an old
     * cell.
     */
    private int selectedPosition = -1;

    public CityAdapter(Context context) {
        super(context, R.layout.item_question_city);
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // For example, going from 2 to 5 refreshes cells 2 and 5, while going from -1 to 5
        // refreshes only cell 5.
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, String item) {
        TextView cityView = holder.getView(R.id.tv_question_city);
        cityView.setText(item);
        boolean selected = holder.position == selectedPosition;
        cityView.setSelected(selected);
        cityView.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.color_333333));
        cityView.setBackgroundResource(selected ? R.color.color_00C7D5 : R.color.white);
    }
}
