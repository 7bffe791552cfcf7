/*
 * Shows a single-layout strip of module or tag chips and highlights one selected row. convert
 * writes the name from whichever of the two bean types the entry is, then colours the row by
 * comparing its holder position with selectedPosition. setSelectedPosition moves that selection
 * and redraws the old and new rows.
 */
package community.detail;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.NewsTagsMenu;
import net.evmedor.retrofit.bean.res.RecommendResourceModule;

public class ModuleTagAdapter extends BaseRecyclerAdapter<Object> {
    /**
     * Starts at 0, so the first row is highlighted until a caller picks another.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        // Both rows are refreshed so the old one loses its highlight; e.g. moving from 2 to 5
        // redraws rows 2 and 5, and choosing the same row redraws it twice.
        int previous = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(previous);
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    protected void convert(int position, ViewHolder holder, Object data) {
        // An entry of any other type leaves the name text untouched and only gets the colours
        // below.
        if (data instanceof RecommendResourceModule) {
            holder.setText2(R.id.tv_moduleName, ((RecommendResourceModule)data).getModuleName());
        } else if (data instanceof NewsTagsMenu) {
            holder.setText2(R.id.tv_moduleName, ((NewsTagsMenu)data).getName());
        }

        holder.setTextColorRes(R.id.tv_moduleName,
                (holder.getPosition() == selectedPosition ? R.color.text_208 : R.color.text_63))
                .setBackgroundResource2(R.id.tv_moduleName,
                (holder.getPosition() == selectedPosition
                        ? R.drawable.bg_stroke_blue_corner4_p1
                        : R.drawable.bg_stroke_c8c8c8_c14_p1));
    }

    public ModuleTagAdapter(Context context) {
        super(context, R.layout.item_topic_tag_2);
    }
}
