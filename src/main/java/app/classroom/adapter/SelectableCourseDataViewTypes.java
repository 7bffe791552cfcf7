/*
 * Gives the selectable course adapter the same layouts as CourseDataViewTypes: rows with entry id
 * 0 use the category title layout, and other rows use the course item layout.
 */
package app.classroom.adapter;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.CourseData;

public class SelectableCourseDataViewTypes implements ItemTypeProvider<CourseData> {

    @Override
    public int getItemType(CourseData item, int position) {
        // Only the entry id matters; position is ignored.
        return item.getEntryId() == 0 ? 0 : 1;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.item_course_category_title;
            default:
                return R.layout.item_course_layout;
        }
    }

    @Override
    public boolean isForViewType(CourseData item, int viewType) {
        return true;
    }
}
