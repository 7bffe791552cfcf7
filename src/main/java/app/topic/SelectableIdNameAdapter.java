/*
 * Binds SelectableIdName rows in two layouts chosen by SelectableItemProvider. Type 0 rows show a
 * name with a top margin on every row except the first. The other rows show a title that is
 * highlighted when its id equals selectedId or pinnedId. The setters only store values and never
 * refresh rows, so the caller must trigger a redraw.
 */
package app.topic;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

public class SelectableIdNameAdapter extends BaseRecyclerAdapter<SelectableIdName> {

    private int pinnedId;

    /**
     * Both positions start at -1; convert never reads them.
     */
    private int selectedPosition = -1;

    private int selectedId;

    private int highlightPosition = -1;

    public SelectableIdNameAdapter(Context context) {
        super(context, new SelectableItemProvider());
    }

    @Override
    protected void convert(int layoutId, ViewHolder holder, SelectableIdName obj) {
        // 0 is the type SelectableItemProvider returns for selected items.
        if (layoutId == 0) {
            holder.setText2(R.id.tvName, obj.getName())
                    .setTopMargin(R.id.tvName, holder.getPosition() == 0 ? 0 : context.getResources().getDimensionPixelOffset(R.dimen.margin10));
        } else {
            holder.setText2(R.id.tvTitle, obj.getName());
            // Either match gives the orange gradient with bg_color text; all other titles get the
            // light gray style.
            if (obj.getId() == selectedId || obj.getId() == pinnedId) {
                holder.setTextColorRes(R.id.tvTitle, R.color.bg_color)
                        .setBackgroundResource2(R.id.tvTitle, R.drawable.bg_gradient_orange);
            } else {
                holder.setTextColorRes(R.id.tvTitle, R.color.color_light_gray)
                        .setBackgroundResource2(R.id.tvTitle, R.drawable.bg_round_light_gray);
            }
        }
    }

    public int getPinnedId() {
        return pinnedId;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public int getHighlightPosition() {
        return highlightPosition;
    }

    public void setPinnedId(int pinnedId) {
        this.pinnedId = pinnedId;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setHighlightPosition(int highlightPosition) {
        this.highlightPosition = highlightPosition;
    }
}
