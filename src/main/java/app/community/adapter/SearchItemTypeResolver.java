/*
 * Chooses a row layout for each mixed search result from its class: getItemType turns the item
 * into a view type number, and getLayoutId turns that number into a layout. News and video entries
 * choose between two layouts by their thumbnail type, and videos with list type 1 use the training
 * layout instead.
 */
package app.community.adapter;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.JobItemByFuzzyQuery;
import net.evmedor.retrofit.bean.res.NewData;
import net.evmedor.retrofit.bean.res.OutSourceProjectList;
import net.evmedor.retrofit.bean.res.SearchVideoEntries;
import net.evmedor.retrofit.bean.res.TagHeadInfo;
import net.evmedor.retrofit.bean.res.TopicN;
import net.evmedor.retrofit.bean.res.UserListINFuzzyQuery;

public class SearchItemTypeResolver implements ItemTypeProvider<Object> {
    @Override
    public int getLayoutId(int viewType) {
        // getItemType never returns type 1; it, and any other value not listed, falls to the topic
        // layout.
        switch (viewType) {
            case 0:
            default:
                return R.layout.community_search_item_topic;
            case 2:
                return R.layout.search_tag_head_info_item;
            case 3:
                return R.layout.community_search_item_user;
            case 4:
                return R.layout.course_theme_item;
            case 5:
                return R.layout.course_theme_item_no_pic;
            case 6:
                return R.layout.item_course_vertical_plain;
            case 7:
                return R.layout.course_category_item;
            case 8:
                return R.layout.item_search_out_product;
            case 9:
                return R.layout.item_job_vertical_binned;
            case 10:
                return R.layout.item_training_vertical_plain;
        }
    }

    @Override
    public int getItemType(Object item, int position) {
        if (item instanceof TopicN) {
            return 0;
        } else if (item instanceof TagHeadInfo) {
            return 2;
        } else if (item instanceof UserListINFuzzyQuery) {
            return 3;
        } else if (item instanceof NewData) {
            // A thumbMultiType of 0 gives type 4, course_theme_item; any other value gives type 5,
            // the no-picture layout.
            if (((NewData) item).getThumbMultiType() == 0) {
                return 4;
            } else {
                return 5;
            }
        } else if (item instanceof SearchVideoEntries) {
            SearchVideoEntries data = (SearchVideoEntries) item;
            // For example, listType 2 with a section thumbMultiType of 0 gives type 6,
            // item_course_vertical_plain, while listType 1 gives type 10 without reading
            // getCourseSection.
            if (data.getListType() == 1) {
                return 10;
            } else {
                if (data.getCourseSection().getThumbMultiType() == 0) {
                    return 6;
                } else {
                    return 7;
                }
            }
        } else if (item instanceof OutSourceProjectList) {
            return 8;
        } else if (item instanceof JobItemByFuzzyQuery) {
            return 9;
        }

        // Any class not listed above is drawn with the topic layout.
        return 0;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return true;
    }
}
