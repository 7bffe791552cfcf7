package itemtype;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.CourseData;

/**
 * Course cards as on the home page: a course whose thumbMultiType is 1 or 2 shows its images
 * (type 1), any other the plain card (type 0).
 */
public class CourseItemTypeSupport implements ItemTypeProvider<CourseData> {

    @Override
    public int getItemType(CourseData item, int position) {
        return item.getThumbMultiType() == 1 || item.getThumbMultiType() == 2 ? 1 : 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.fragment_home_item_course : R.layout.fragment_home_item_course_images;
    }

    @Override
    public boolean isForViewType(CourseData item, int position) {
        return true;
    }
}
