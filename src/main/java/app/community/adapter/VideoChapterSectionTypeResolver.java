/*
 * Splits chapter-section entries into title rows and item rows: an entry where isTitle is true
 * gets type 0 and the course search header layout, and every other entry gets type 1 and the tag
 * detail list item layout.
 */
package app.community.adapter;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.VideoAlbumsChapterSection;

public class VideoChapterSectionTypeResolver implements ItemTypeProvider<VideoAlbumsChapterSection> {
    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.item_course_search_header;
            // Every non-zero view type, not only 1, uses the list item layout.
            default:
                return R.layout.community_tag_detail_item_list_item;
        }

    }

    @Override
    public int getItemType(VideoAlbumsChapterSection item, int position) {
        if (item.isTitle()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public boolean isForViewType(VideoAlbumsChapterSection item, int position) {
        return true;
    }


}
