/*
 * Binds each recommended resource module to a row showing its name, and colors the one selected
 * row differently from the rest.
 */
package app.home.adapter;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.RecommendResourceModule;

public class ModuleAdapter extends BaseRecyclerAdapter<RecommendResourceModule> {
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition picks another.
     */
    private int selectedPosition;

    @Override
    protected void convert(int position, ViewHolder holder, RecommendResourceModule item) {
        // The first row gets the adpt_33px left margin and every later row gets adpt_41px; the row
        // whose holder position equals selectedPosition takes c_398fff and all others c_caccd6.
        holder.setText2(R.id.tv_resource_file_name, item.getModuleName())
                .setLeftMargin(
                        R.id.tv_resource_file_name,
                        context.getResources().getDimensionPixelSize(holder.getPosition() == 0?
                                R.dimen.adpt_33px : R.dimen.adpt_41px)
                )
                .setTextColorRes(
                        R.id.tv_resource_file_name,
                        holder.getPosition() == selectedPosition ?
                                R.color.c_398fff
                                :
                                R.color.c_caccd6
                );
    }

    /**
     * Rebinds only the two affected rows. Moving the selection from 2 to 5 refreshes rows 2 and 5,
     * and asking for the current position returns early without refreshing anything.
     */
    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        if (oldPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    ModuleAdapter(Context context) {
        super(context, R.layout.item_resource_module);
    }
}
