package app.dialog2;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.ProvinceContainCities;

/**
 * Province rows. The row at selectedIndex is drawn in orange, the rest in the light text color.
 */
public class ProvinceAdapter extends BaseRecyclerAdapter<ProvinceContainCities> {

    /**
     * Defaults to 0. Changing it redraws nothing; the caller notifies the old and new positions.
     */
    private int selectedIndex;

    ProvinceAdapter(Context c, int layoutId) {
        super(c, layoutId);
    }

    @Override
    protected void convert(int viewType, ViewHolder viewHolder, ProvinceContainCities provinceContainCities) {
        viewHolder.setText2(R.id.tv_province_name, provinceContainCities.getProvince().getProvinceName());
        int tc;
        if (viewHolder.getPosition() == selectedIndex) {
            tc = R.color.orange_light;
        } else {
            tc = R.color.cg_text_light;
        }
        viewHolder.setTextColorRes(R.id.tv_province_name, tc);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
