/*
 * Shows the user's subscribed video albums as rows with a thumbnail, name, most recently viewed
 * chapter and entry, and completion percentage. Tapping a row opens the learning path for that
 * album's id unless the click checker reports a repeat.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.LearnPathActivity;

import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.UsersSubScriptionVideoAlbums;

public class AlbumAdapter extends BaseRecyclerAdapter<UsersSubScriptionVideoAlbums> {

    public AlbumAdapter(Context context) {
        super(context, R.layout.item_course_learn);
        setOnItemClickListener((view, position) -> onItemClick(context, view, position));
    }

    private void onItemClick(Context context, View view, int position) {
        if (clickChecker.isRepeatClick("HomeLearnCourseAdapter")) {
            return;
        }
        LearnPathActivity.start(context, items.get(position).getAlbumsId());
    }

    @Override
    protected void convert(int position, ViewHolder holder, UsersSubScriptionVideoAlbums item) {
        ImageView imageView = holder.getView(R.id.imageView);
        ImageLoader.loadRoundedUrlFlags(context, imageView, item.getThumbImageUrl(), (byte) 1,
                5, true, false, true, false);

        // When both the recent chapter and entry numbers are 0, a fixed no-progress string is
        // shown. Otherwise both numbers go into the format, so chapter 3 with entry 0 still uses
        // the formatted string. The (int) cast drops any fraction, so 66.9 shows as 66.
        holder.setText2(R.id.tvName, item.getAlbumsName())
                .setText2(R.id.tvViewRecently, item.getRecentlyViewChapterNum() == 0 && item.getRecentlyViewEntrieNum() == 0 ?
                        context.getString(R.string.recently_learn_zero) :
                        context.getString(R.string.recently_learn, item.getRecentlyViewChapterNum(), item.getRecentlyViewEntrieNum()))
                .setText2(R.id.tvProcess, context.getString(R.string.finished, (int) item.getViewPercentage()));
    }

}
