/*
 * Renders each city row for the location picker. A row is highlighted when its adapter position
 * equals the stored selected index: the name gets the highlight color and the row's checkbox, if
 * the layout has one, is checked.
 */
package app.dialog2;

import android.content.Context;
import android.widget.CheckBox;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.City;

public class CityAdapter extends BaseRecyclerAdapter<City> {

    /**
     * Starts at 0, so the first row shows as selected until a caller sets another index. A caller
     * that changes it must rebind the old and new rows itself, because nothing here notifies the
     * list.
     */
    private int selectedIndex;
    CityAdapter(Context c, int layoutId) {
        super(c, layoutId);
    }

    @Override
    protected void convert(int position, ViewHolder viewHolder, City city) {
        viewHolder.setText2(R.id.tv_city_name, city.getCityName());
        int tc;
        // The position comes from the view holder, not from the position parameter. Both the color
        // and the checkbox compare that same value with the selected index.
        if (viewHolder.getPosition() == selectedIndex) {
            tc = R.color.orange_light;
        } else {
            tc = R.color.cg_text_light;
        }
        viewHolder.setTextColorRes(R.id.tv_city_name, tc);

        // The checkbox lookup is null-checked, and any exception is only printed, so the name and
        // color set above stay applied.
        try {
            CheckBox checkBox = viewHolder.getView(R.id.checkbox_city);
            if (checkBox != null) {
                checkBox.setChecked(viewHolder.getPosition() == selectedIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
