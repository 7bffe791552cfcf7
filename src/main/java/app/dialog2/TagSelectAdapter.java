/*
 * Recycler adapter for a list of integer tags where at most one row is selected. A selectedIndex
 * of -1 means nothing is selected. Setting a new index redraws the old and new rows, and the
 * listener receives the selected item's value, not its index.
 */
package app.dialog2;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

public class TagSelectAdapter extends BaseRecyclerAdapter<Integer> {
    private OnSelectListener listener;
    private int selectedIndex = -1;

    public TagSelectAdapter(Context context) {
        super(context, R.layout.item_select_tag);
    }

    public interface OnSelectListener {
        void onSelected(int value);
    }

    @Override
    protected void convert(int position, ViewHolder holder, Integer data) {
        holder.setText2(R.id.tv_time, this.context.getString(R.string.tab_format, data));
        // Compares the holder's position with selectedIndex, so only the selected row gets the
        // selected text colour and background.
        if (holder.getPosition() == this.selectedIndex) {
            holder.setTextColorRes(R.id.tv_time, R.color.theme_text_main_selected).setBackgroundResource2(R.id.tv_time, R.drawable.btn_fill_white_round_selected);
        } else {
            holder.setTextColorRes(R.id.tv_time, R.color.theme_text_main).setBackgroundResource2(R.id.tv_time, R.drawable.layer_list_btn_stroke_white_round);
        }
    }

    public int getSelectedValue() {
        int index = this.selectedIndex;
        // Returns 0 when nothing is selected, so a stored value of 0 reads the same as no
        // selection.
        if (index >= 0) {
            return items.get(index).intValue();
        }
        return 0;
    }

    /**
     * The argument is a list index despite the method's name. Passing the current index does
     * nothing. Passing -1 clears the selection and redraws the old row without notifying the
     * listener.
     */
    public void setSelectedValue(int index) {
        int previous = this.selectedIndex;
        if (previous != index) {
            this.selectedIndex = index;
            notifyItemChanged(previous);
            int current = this.selectedIndex;
            if (current >= 0) {
                notifyItemChanged(current);
                if (this.listener != null) {
                    this.listener.onSelected(items.get(this.selectedIndex));
                }
            }
        }
    }

    /**
     * Package-private, so only classes in this package can register a listener.
     */
    void setOnSelectListener(OnSelectListener onSelectListener) {
        this.listener = onSelectListener;
    }
}
