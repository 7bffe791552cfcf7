/*
 * Binds a list of CourseData rows in which rows with entry id 0 appear as category titles and
 * other rows as course cards drawn by CourseViewBinder, and opens ClassroomVideosActivity for the
 * entry id of a tapped course row.
 */
package app.classroom.adapter;

import app.util.ClickUtils;
import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.community.reply3.CourseViewBinder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;

import net.evmedor.retrofit.bean.res.CourseData;
import net.evmedor.retrofit.bean.res.CourseDataInTopic;

public class CourseDataAdapter extends BaseRecyclerAdapter<CourseData> {

    public CourseDataAdapter(Context context) {
        super(context, new CourseDataViewTypes());
        setOnItemClickListener((view, position) -> onItemClicked(context, view, position));
    }

    private void onItemClicked(Context context, View view, int position) {
        // Returns early whenever ClickUtils.isRapidClick reports true for this tag.
        if (ClickUtils.isRapidClick("setItemClickListener")) return;
        final CourseDataInTopic item = items.get(position);
        // Title rows have entry id 0, so taps on them do nothing.
        if (item.getEntryId() != 0) {
            //进入课程内容列表
            ClassroomVideosActivity.launch(context, item.getEntryId());
        }
    }

    @Override
    protected void convert(int viewType, ViewHolder vh, CourseData item) {
        // CourseDataViewTypes assigns type 0 to rows with entry id 0.
        if (viewType == 0) {
            vh.setText2(R.id.categoryname_tv, item.getTitle());
        } else {
            CourseViewBinder.bindCourse(context, vh, item);
        }
    }
}
