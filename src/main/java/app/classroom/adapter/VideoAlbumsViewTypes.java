/*
 * Chooses layouts for VideoAlbumsBrief rows by albums id: 0 selects the category title layout and
 * anything else the large course layout, regardless of position.
 */
package app.classroom.adapter;

import app.adapter.ItemTypeProvider;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.VideoAlbumsBrief;

public class VideoAlbumsViewTypes implements ItemTypeProvider<VideoAlbumsBrief> {

    @Override
    public int getItemType(VideoAlbumsBrief item, int position) {
        // Zero yields type 0; any other id, negatives included, yields type 1.
        return item.getAlbumsId() == 0 ? 0 : 1;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.item_course_category_title;
            default:
                return R.layout.item_course_large_layout;
        }
    }

    @Override
    public boolean isForViewType(VideoAlbumsBrief item, int viewType) {
        return true;
    }
}
