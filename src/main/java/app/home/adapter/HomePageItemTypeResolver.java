/*
 * Maps home items to RecyclerView view types and layouts. Course and news rows are split by
 * thumbMultiType into image variants that share one image layout, and every other row uses its
 * data type as its view type. Any view type not listed falls back to the topic/news layout.
 */
package app.home.adapter;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.HomePageDataItem;

public class HomePageItemTypeResolver implements ItemTypeProvider<HomePageDataItem> {
    /**
     * Most rows use their data type directly as the view type, so these values must stay distinct
     * from one another. That includes the derived variants 11, 12, 21 and 22.
     */
    public static final int HOME_LOADING = 120;
    public static final int HOME_BANNER = 121;
    public static final int HOME_TOPIC_N = 0;
    public static final int HOME_JOB = 122;
    public static final int HOME_OUTSOURCE = 6;
    public static final int HOME_COURSE = 1;
    public static final int HOME_COURSE_NO_ONE_IMAGE = 11;
    public static final int HOME_COURSE_MULTI_IMAGE = 12;
    public static final int HOME_NEWS = 2;
    public static final int HOME_NEWS_NO_ONE_IMAGE = 21;
    public static final int HOME_NEWS_MULTI_IMAGE = 22;
    public static final int HOME_RECOMMEND_COURSE = 124;
    public static final int HOME_RECOMMEND_RESOURCE = 123;
    public static final int HOME_INVITE = 126;
    public static final int HOME_NEW_BIE_PARADISE = 125;
    public static final int HOME_ADVERTISEMENT = 4;

    @Override
    public int getItemType(HomePageDataItem item, int position) {
        // A course with thumbMultiType 2 becomes view type 12, which uses
        // fragment_home_item_course_images. thumbMultiType 0 falls through to return 1, which uses
        // fragment_home_item_course. Course and news rows must carry their course or news data, or
        // these lookups fail with a null dereference.
        if (item.getDataType() == HomePageItemTypeResolver.HOME_COURSE) {
            if (item.getCourseData().getThumbMultiType() == 1) {
                return HomePageItemTypeResolver.HOME_COURSE_NO_ONE_IMAGE;
            } else if (item.getCourseData().getThumbMultiType() == 2) {
                return HomePageItemTypeResolver.HOME_COURSE_MULTI_IMAGE;
            }
        } else if (item.getDataType() == HomePageItemTypeResolver.HOME_NEWS) {
            if (item.getNewData().getThumbMultiType() == 1) {
                return HomePageItemTypeResolver.HOME_NEWS_NO_ONE_IMAGE;
            } else if (item.getNewData().getThumbMultiType() == 2) {
                return HomePageItemTypeResolver.HOME_NEWS_MULTI_IMAGE;
            }
        }
        // Any other data type is returned unchanged, including the custom types the adapter
        // assigns locally, such as banner and loading.
        return item.getDataType();
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case HomePageItemTypeResolver.HOME_LOADING:
                return R.layout.item_home_loading;
            case HomePageItemTypeResolver.HOME_BANNER:
                return R.layout.view_home_header;
            case HomePageItemTypeResolver.HOME_COURSE:
                return R.layout.fragment_home_item_course;
            case HomePageItemTypeResolver.HOME_COURSE_NO_ONE_IMAGE:
            case HomePageItemTypeResolver.HOME_COURSE_MULTI_IMAGE:
                return R.layout.fragment_home_item_course_images;
            case HomePageItemTypeResolver.HOME_NEWS:
                return R.layout.fragment_home_item_news;
            case HomePageItemTypeResolver.HOME_NEWS_NO_ONE_IMAGE:
            case HomePageItemTypeResolver.HOME_NEWS_MULTI_IMAGE:
                return R.layout.fragment_home_item_news_image;
            case HomePageItemTypeResolver.HOME_JOB:
                return R.layout.fragment_home_item_job;
            case HomePageItemTypeResolver.HOME_NEW_BIE_PARADISE:
                return R.layout.fragment_home_item_new_bie_paradise;
            case HomePageItemTypeResolver.HOME_INVITE:
                return R.layout.fragment_home_item_invite;
            case HomePageItemTypeResolver.HOME_OUTSOURCE:
                return R.layout.home_item_outsource;
            case HomePageItemTypeResolver.HOME_ADVERTISEMENT://广告
                return R.layout.home_item_advertisement;
            case HomePageItemTypeResolver.HOME_RECOMMEND_RESOURCE:
                return R.layout.item_home_recommend_resource;
            case HomePageItemTypeResolver.HOME_RECOMMEND_COURSE:
                return R.layout.fragment_home_item_recommend_course;
        }
        // Topic rows (type 0) and any unlisted type land here.
        return R.layout.fragment_home_item_topic_news;
    }

    @Override
    public boolean isForViewType(HomePageDataItem item, int position) {
        // Returns false only for the loading row. Every other item, known type or not, gives true.
        return getItemType(item, position) != HomePageItemTypeResolver.HOME_LOADING;
    }
}
