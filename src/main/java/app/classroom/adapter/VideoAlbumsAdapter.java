/*
 * Shows VideoAlbumsBrief rows with albums id 0 as category titles and the rest as large album
 * cards with banner, name, chapter and video counts, price and the free_course label, and opens
 * LearnPathActivity for the albums id of a tapped card.
 */
package app.classroom.adapter;

import app.util.ClickUtils;
import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.LearnPathActivity;

import net.evmedor.retrofit.bean.res.VideoAlbumsBase;
import net.evmedor.retrofit.bean.res.VideoAlbumsBrief;

public class VideoAlbumsAdapter extends BaseRecyclerAdapter<VideoAlbumsBrief> {

    public VideoAlbumsAdapter(Context context) {
        super(context, new VideoAlbumsViewTypes());
        setOnItemClickListener((view, position) -> onItemClicked(context, view, position));
    }

    private void onItemClicked(Context context, View view, int position) {
        // Returns early whenever ClickUtils.isRapidClick reports true for this tag.
        if (ClickUtils.isRapidClick("setItemClickListener")) return;
        final VideoAlbumsBase item = items.get(position);
        // Title rows, which have albums id 0, start nothing.
        if (item.getAlbumsId() != 0) {
            //进入课程内容列表
            LearnPathActivity.start(context, item.getAlbumsId());
        }
    }

    @Override
    protected void convert(int viewType, ViewHolder vh, VideoAlbumsBrief item) {
        if (viewType == 0) {
            vh.setText2(R.id.categoryname_tv, item.getAlbumsName());
        } else {
            // The banner URL goes into course_image through ImageLoader.loadRoundedUrlFlags; the
            // remaining arguments match those used in SelectableVideoAlbumsAdapter.
            ImageLoader.loadRoundedUrlFlags(context, vh.getView(R.id.course_image),
                    item.getBannerImgUrl(),
                    (byte) 1,
                    5, true, false, true, false);

            // chapters_videos_count is formatted with the chapter count and then the total videos,
            // and course_price_coins with getMoney(); free_tv always shows free_course.
            vh.setText2(R.id.course_name_tv, item.getAlbumsName())
                    .setText2(R.id.course_number_tv, context.getString(R.string.chapters_videos_count, item.getChapterNum(), item.getTotalVideos()))
                    .setText2(R.id.course_price_tv, context.getString(R.string.course_price_coins, item.getMoney()))
                    .setTextRes(R.id.free_tv, R.string.free_course);

        }
    }
}
