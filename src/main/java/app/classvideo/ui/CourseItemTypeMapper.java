/*
 * Maps course page list objects to view types and layouts: course info, sections and replies by
 * their class, and the error, no-data and chapter-directory states by marker strings.
 * isForViewType turns away unknown objects and the chapter-directory marker, so this provider
 * leaves that row to another one, although getLayoutId still has a layout for type 8.
 */
package app.classvideo.ui;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.bean.EvaluateTopInfo;

import net.evmedor.retrofit.bean.res.CourseInfo;
import net.evmedor.retrofit.bean.res.CourseReplyV2;
import net.evmedor.retrofit.bean.res.CourseSection;

public class CourseItemTypeMapper implements ItemTypeProvider<Object> {
    @Override
    public int getItemType(Object o, int position) {
        if ((o instanceof CourseInfo)) {
            return 0;
        } else if ((o instanceof CourseSection)) {
            return 3;
        } else if (o instanceof CourseReplyV2) {
            return 2;
        } else if ((o instanceof String) && String.valueOf(o).equals("error")) {
            return 5;
        } else if ((o instanceof String) && String.valueOf(o).equals("no_data")) {
            return 6;
        } else if (o instanceof EvaluateTopInfo) {
            return 7;
        } else if ((o instanceof String) && String.valueOf(o).equals("chapter_directory")) {
            return 8;
        }
        return -1;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.item_list_home;
            case 2:
                return R.layout.item_list_evaluate;
            case 3:
                return R.layout.item_list_teachers_in_use;
            case 5:
                return R.layout.item_list_evaluate_error;
            case 6:
                return R.layout.item_said_no_more_layout;
            case 7:
                return R.layout.item_list_classroom_evaluate_top;
            case 8:
                return R.layout.item_list_group_catalogue;
        }
        return R.layout.item_list_no_more_topic;
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        // getItemType runs up to three times per call; for example, "chapter_directory" yields 8
        // and so this returns false.
        return getItemType(o, position) != -1 && getItemType(o, position) != 8 && getItemType(o, position) != 9;
    }
}
