/*
 * Lists purchased courses with a rounded thumbnail, title, most recently viewed item and
 * completion percentage. Tapping a row opens that course's classroom videos by entry id unless the
 * click checker reports a repeat.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;

import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.PurchaseOrderOfCouseList;

public class PurchasedCourseAdapter extends BaseRecyclerAdapter<PurchaseOrderOfCouseList> {

    public PurchasedCourseAdapter(Context context) {
        super(context, R.layout.item_course_learn);
        setOnItemClickListener((view, position) -> onItemClick(context, view, position));
    }

    private void onItemClick(Context context, View view, int position) {
        if (clickChecker.isRepeatClick("HomeLearnCourseAdapter")) {
            return;
        }
        ClassroomVideosActivity.launch(context, items.get(position).getEntryId());
    }

    @Override
    protected void convert(int position, ViewHolder holder, PurchaseOrderOfCouseList item) {
        ImageView imageView = holder.getView(R.id.imageView);
        ImageLoader.loadRoundedUrlFlags(context, imageView, item.getThumbUrl(), (byte) 1,
                5, true, false, true, false);

        // Unlike the album rows, the recently viewed text is always formatted, with no separate
        // zero case. The (int) cast drops any fraction of the percentage, so 99.5 shows as 99.
        holder.setText2(R.id.tvName, item.getTitle())
                .setText2(R.id.tvViewRecently, context.getString(R.string.recently_learn_course, item.getRecentlyView()))
                .setText2(R.id.tvProcess, context.getString(R.string.finished, (int) item.getViewPercentage()));
    }

}
