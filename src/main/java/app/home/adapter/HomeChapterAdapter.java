/*
 * Renders a brief chapter row showing the chapter name and video count. The top divider is hidden
 * on the first row. When showAll is false the last row's card is hidden.
 */
package app.home.adapter;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.VideoAlbumsChapterList;

public class HomeChapterAdapter extends BaseRecyclerAdapter<VideoAlbumsChapterList> {
    private boolean showAll;

    public HomeChapterAdapter(Context context) {
        super(context, R.layout.home_item_chapter_brief);
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, VideoAlbumsChapterList item) {
        holder.setVisible(R.id.lineTop, holder.getPosition() != 0)
                .setText2(R.id.tvChapterTitle, item.getChapterName())
                .setText2(R.id.tvCourses, context.getString(R.string.format_courses, item.getTotalVideos()));
        // With three items and showAll false, positions 0 and 1 keep their card and position 2
        // (size - 1) is hidden. With showAll true every card shows, and only the last row gets the
        // bottom-corner background instead of white.
        if (!showAll && holder.getPosition() >= (items.size() - 1)) {
            holder.setVisible(R.id.cv, false);
        } else {
            holder.setVisible(R.id.cv, true)
                    .setBackgroundResource2(R.id.cv, holder.getPosition() == (items.size() - 1) ? R.drawable.selector_bottom_corner_transparent : R.color.white);
        }
    }
}
