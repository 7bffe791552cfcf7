package adapter;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.Area;

/**
 * Area rows of the recruitment location filter, index 0 being 全部. The row at selectedIndex gets
 * the orange text; the pending index is the area last confirmed, which restorePending brings back.
 */
public class AreaAdapter extends BaseRecyclerAdapter<Area> {
    private int selectedIndex;
    private int pendingIndex;

    public AreaAdapter(Context context) {
        super(context, R.layout.item_string);
    }

    @Override
    protected void convert(int position, ViewHolder holder, Area item) {
        holder.setText2(R.id.text, item.getName());
        holder.setTextColorRes(R.id.text, holder.getPosition() == selectedIndex ? R.color.orange_light : R.color.cg_text_light);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The 全部 area.
     */
    public int getDefaultIndex() {
        return 0;
    }

    public void savePending() {
        pendingIndex = selectedIndex;
    }

    public void restorePending() {
        int oldPos = selectedIndex;
        selectedIndex = pendingIndex;
        notifyItemChanged(oldPos);
        notifyItemChanged(selectedIndex);
    }
}
