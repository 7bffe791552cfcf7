package adapter;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.CityRelationArea;

/**
 * City rows of the recruitment location filter. The row at selectedIndex gets the orange text; the
 * pending index is the city last confirmed, which restorePending brings back.
 */
public class CityAdapter extends BaseRecyclerAdapter<CityRelationArea> {
    private int selectedIndex;
    private int pendingIndex;

    public CityAdapter(Context context) {
        super(context, R.layout.item_string);
    }

    @Override
    protected void convert(int position, ViewHolder holder, CityRelationArea item) {
        holder.setText2(R.id.text, item.getCity().getCityName());
        holder.setTextColorRes(R.id.text, holder.getPosition() == selectedIndex ? R.color.orange_light : R.color.cg_text_light);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getPendingIndex() {
        return pendingIndex;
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
