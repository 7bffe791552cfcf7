/*
 * Binds one round dot per item for a page indicator and ignores the item strings. Each bound view
 * gets the selected or the unselected drawable, depending on whether its position equals
 * selectedPosition. It can also get an optional square size. The colour setters swap in new
 * drawables, which apply on the next bind.
 */
package net.evmedor.androidbaseconfig.widget.view_pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import net.evmedor.androidbaseconfig.R;

public class IndicatorAdapter extends BaseRecyclerAdapter<String> {

    private GradientDrawable selectedDrawable;
    private GradientDrawable unselectedDrawable;
    private int selectedPosition = 0;
    /**
     * 就是 长宽值之一
     */
    private int itemSize;

    IndicatorAdapter(Context context) {
        super(context, R.layout.item_indicator);

        selectedDrawable = new GradientDrawable();
        selectedDrawable.setColor(Color.parseColor("#bfbfbf"));
        // A 90 px corner radius fully rounds items up to 180 px on a side.
        selectedDrawable.setCornerRadius(90);

        unselectedDrawable = new GradientDrawable();
        unselectedDrawable.setColor(Color.parseColor("#ececec"));
        unselectedDrawable.setCornerRadius(90);
    }

    @Override
    protected void convert(int position, ViewHolder holder, String item) {
        // One drawable instance is set on every matching item, so a change to it would show on all
        // of them.
        holder.setBackground2(R.id.indicator, holder.getPosition() == selectedPosition ? selectedDrawable : unselectedDrawable);

        // Zero, the default, keeps the sizes from the item layout.
        if (itemSize > 0) {
            holder.setWidth(R.id.indicator, itemSize)
                    .setHeight(R.id.indicator, itemSize);
        }
    }

    void setSelectedColor(int selectedColor) {
        // Items already on screen keep the old drawable until they are rebound.
        selectedDrawable = new GradientDrawable();
        selectedDrawable.setColor(selectedColor);
        selectedDrawable.setCornerRadius(90);
    }

    public void setSelectedPosition(int selectedPosition) {
        int preSelectedPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both the old and the new item are rebound. Moving from 0 to 2 refreshes items 0 and 2,
        // and choosing the same position notifies it twice.
        notifyItemChanged(preSelectedPosition);
        notifyItemChanged(this.selectedPosition);
    }

    void setUnselectedColor(int unselectedColor) {
        unselectedDrawable = new GradientDrawable();
        unselectedDrawable.setColor(unselectedColor);
        unselectedDrawable.setCornerRadius(90);
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }
}
