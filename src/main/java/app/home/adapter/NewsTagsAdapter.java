/*
 * Shows a row of news tags with one highlighted. The selection is a position index that starts at
 * 0, and setSelectedPosition moves it and redraws the two affected rows.
 */
package app.home.adapter;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.NewsTagsMenu;

public class NewsTagsAdapter extends BaseRecyclerAdapter<NewsTagsMenu> {

    /**
     * Defaults to 0, so the first tag is highlighted before any selection is made.
     */
    private int selectedPosition;

    @Override
    protected void convert(int position, ViewHolder holder, NewsTagsMenu item) {
        holder.setText2(R.id.tvTag, item.getName())
                .setTextColorRes(R.id.tvTag, holder.getPosition() == selectedPosition ?
                        R.color.white : R.color.text_shallow)
                .setBackgroundResource2(R.id.tvTag, holder.getPosition() == selectedPosition ?
                        R.drawable.bg_recommend_official_view_selected : R.drawable.bg_recommend_official_view);
    }

    public NewsTagsAdapter(Context context) {
        super(context, R.layout.item_news_tags);
    }

    /**
     * Returns false and redraws nothing when the position is unchanged. For example, moving from 0
     * to 2 redraws rows 0 and 2 and returns true.
     */
    public boolean setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        if (oldPosition != position) {
            this.selectedPosition = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
            return true;
        }
        return false;
    }

    public NewsTagsMenu getSelectedMenu() {
        return items.get(selectedPosition);
    }

}
