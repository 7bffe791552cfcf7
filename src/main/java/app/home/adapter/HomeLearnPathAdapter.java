/*
 * Shows learning-path albums, each with a thumbnail, watch count, chapter and video totals, and a
 * nested chapter list capped at three rows. The nested list's HomeChapterAdapter is created once
 * per row view and then cleared and refilled on every bind. Tapping an album row or any of its
 * chapter rows opens LearnPathActivity for that album. A chapter tap also passes the album year. A
 * tap on the row itself passes 0 as the year.
 */
package app.home.adapter;

import app.util.ClickUtils;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;
import app.util.ListUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.LearnPathActivity;

import net.evmedor.retrofit.bean.res.VideoAlbumsBase;
import net.evmedor.retrofit.bean.res.VideoAlbumsBrief;

//课程学习路径
public class HomeLearnPathAdapter extends BaseRecyclerAdapter<VideoAlbumsBrief> {
    /**
     * The position given by the caller is forwarded unchanged to LearnPathActivity by both click
     * paths.
     */
    private int albumPosition;

    public HomeLearnPathAdapter(Context context, int albumPosition) {
        super(context, R.layout.home_item_learn_path);
        this.albumPosition = albumPosition;
        setOnItemClickListener((view, position) -> onAlbumClick(context, albumPosition, view, position));
    }

    /**
     * The chapter position is not used. The album is looked up through the outer holder's
     * position, so every chapter row in one album opens the same album with that album's year.
     */
    private void onChapterClick(ViewHolder holder, View view, int position) {
        if (ClickUtils.isFastClickTag("HomeCourseLearnPathAdapter")) return;
        VideoAlbumsBase itemData = items.get(holder.getPosition());
        LearnPathActivity.startWithDetails(context, items.get(holder.getPosition()).getAlbumsId(), itemData.getAlbumYear(), albumPosition);
    }

    private void onAlbumClick(Context context, int albumPosition, View view, int position) {
        if (ClickUtils.isFastClickTag("HomeCourseLearnPathAdapter")) return;
        LearnPathActivity.startWithDetails(context, items.get(position).getAlbumsId(), 0, albumPosition);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, VideoAlbumsBrief item) {
        ImageLoader.loadRoundedUrlFlags(context, holder.getView(R.id.ivThumb), item.getAppListImageUrl(),
                (byte) 1, 5, true, false, true, false);
        holder.setText2(R.id.tvVisitNumber, context.getString(R.string.format_watch_count, item.getVisitNum()))
                .setText2(R.id.tvTitle, item.getAlbumsName())
                .setText2(R.id.tvChapters, context.getString(R.string.format_chapters_and_courses, item.getChapterNum(), item.getTotalVideos()));
        // The nested RecyclerView keeps its adapter across rebinds. A recycled row already has a
        // HomeChapterAdapter, and it is cleared here instead of being replaced.
        RecyclerView rvChapters = holder.getView(R.id.rvChapters);
        if (ListUtils.isNotEmpty(item.getChapterList())) {
            rvChapters.setVisibility(View.VISIBLE);
            // The "more" link appears only when the album has more than three chapters. For
            // example, five chapters shows the link and binds only the first three.
            holder.setVisible(R.id.tvMore, item.getChapterList().size() > 3);
            HomeChapterAdapter adapter = (HomeChapterAdapter) rvChapters.getAdapter();
            if (adapter == null) {
                rvChapters.setLayoutManager(new LinearLayoutManager(context));
                adapter = new HomeChapterAdapter(context);
                rvChapters.setAdapter(adapter);
            } else {
                adapter.clear();
            }
            // The listener is set again on every bind so that it captures this bind's holder
            // rather than the holder from an earlier album.
            adapter.setOnItemClickListener((view, position) -> onChapterClick(holder, view, position));
            // When the list is truncated, showAll is true and all three cards show. When there are
            // three or fewer chapters, HomeChapterAdapter hides the card of the last row.
            adapter.setShowAll(item.getChapterList().size() > 3);
            if (item.getChapterList().size() > 3) {
                adapter.setData(item.getChapterList().subList(0, 3));
            } else {
                adapter.setData(item.getChapterList());
            }
        } else {
            // Rows without chapters hide both the nested list and the "more" link, so a recycled
            // row does not show another album's chapters.
            holder.setVisible(R.id.tvMore, false);
            rvChapters.setVisibility(View.GONE);
        }
    }
}
