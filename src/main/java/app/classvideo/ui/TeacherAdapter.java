/*
 * Lists teachers in the in-use teacher row layout, each with a rounded avatar loaded from the head
 * image URL plus name and duty text.
 */
package app.classvideo.ui;

import android.content.Context;
import android.widget.ImageView;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.VideoTeacher;

public class TeacherAdapter extends BaseRecyclerAdapter<VideoTeacher> {

    TeacherAdapter(Context context) {
        super(context, R.layout.item_list_edu_detail_teacher_inuse);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, VideoTeacher item) {
        final ImageView headView = holder.getView(R.id.image_head);
        // The avatar is fetched from a URL and drawn with rounded corners; the name and duty text
        // views are set through chained holder calls.
        ImageLoader.loadRoundedUrl(context, headView, item.getHeadImgUrl());
        holder.setText2(R.id.text_name, item.getName())
                .setText2(R.id.text_duty, item.getDuty());
    }
}
