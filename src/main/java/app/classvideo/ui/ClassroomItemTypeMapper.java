/*
 * Maps classroom detail list objects to view types by their class, and each view type to a row
 * layout, for a multi-type adapter. Objects of any other class get -1, which isForViewType
 * rejects, so this provider never claims them.
 */
package app.classvideo.ui;

import com.belvelix.cgxueba.R;

import app.adapter.ItemTypeProvider;
import app.media.data.FooterItem;
import app.media.data.BoardEmptyItem;
import app.media.data.ChapterListState;
import app.media.data.ToggleState;

import net.evmedor.retrofit.bean.res.Albums;
import net.evmedor.retrofit.bean.res.CourseDataInChapter;
import net.evmedor.retrofit.bean.res.VideoScore;

public class ClassroomItemTypeMapper implements ItemTypeProvider<Object> {
    @Override
    public int getItemType(Object o, int position) {
        // Numbers returned here must match the cases in getLayoutId; type 3 is never returned.
        if (o instanceof Albums) {
            return 0;
        } else if (o instanceof ChapterListState) {
            return 1;
        } else if (o instanceof CourseDataInChapter) {
            return 2;
        } else if (o instanceof ToggleState) {
            return 4;
        } else if (o instanceof BoardEmptyItem) {
            return 7;
        } else if (o instanceof FooterItem) {
            return 6;
        } else if (o instanceof VideoScore) {
            return 5;
        }
        return -1;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.item_list_edu_detail_board;
            case 1:
                return R.layout.item_list_to_all_teachers;
            case 2:
                return R.layout.item_list_chapter_edu_detail;
            case 4:
                return R.layout.item_list_chapter_edu_detail_more;
            case 5:
                return R.layout.item_list_edu_detail_empty_view;
            case 6:
                return R.layout.item_list_chapter_edu_detail_foot;
            case 7:
                return R.layout.item_chapter_group_title;
        }
        // Any type without a case, including -1, falls back to the no-more-topic layout.
        return R.layout.item_list_no_more_topic;
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        // Uses the same check as getItemType, so an item is handled here exactly when its class is
        // one of the seven listed.
        return getItemType(o, position) != -1;
    }
}
