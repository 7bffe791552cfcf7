/*
 * Renders each chapter as a grid cell with its name and entry count, backed white for the last
 * cell and gray for the others.
 */
package app.popup2;

import com.belvelix.cgxueba.R;
import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import net.evmedor.retrofit.bean.res.Chapter;

public class ChapterAdapter extends BaseRecyclerAdapter<Chapter> {

    @Override
    protected void convert(int position, ViewHolder holder, Chapter item) {
        holder.setText2(R.id.chapterName, context.getString(R.string.chapterNameFmt, item.getChapterName(), item.getEntries().size()));
        // With one chapter, position 0 equals size minus 1, so that single cell gets the white
        // background.
        if (holder.getPosition() == items.size() - 1) {
            holder.setBackgroundResource2(R.id.chapterName, R.drawable.shape_grid_chapter_white);
        } else {
            holder.setBackgroundResource2(R.id.chapterName, R.drawable.shape_grid_chapter_gray);
        }
    }

    ChapterAdapter(Context context) {
        super(context, R.layout.item_grid_chapter);
    }
}
