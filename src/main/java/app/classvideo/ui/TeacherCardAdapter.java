/*
 * Binds teacher data as a card using the item_teacher layout and its own view ids: a rounded
 * avatar from the head image URL, plus name and duty.
 */
package app.classvideo.ui;

import android.content.Context;
import android.widget.ImageView;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;

import net.evmedor.retrofit.bean.res.VideoTeacher;

public class TeacherCardAdapter extends BaseRecyclerAdapter<VideoTeacher> {

    TeacherCardAdapter(Context context) {
        super(context, R.layout.item_teacher);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, VideoTeacher item) {
        final ImageView headView = holder.getView(R.id.image_teacher_head);
        ImageLoader.loadRoundedUrl(context, headView, item.getHeadImgUrl());
        // Name and duty are taken from the item as they are and set through chained holder calls
        // on the card's own text views.
        holder.setText2(R.id.text_teacher_name, item.getName())
                .setText2(R.id.text_teacher_duty, item.getDuty());
    }
}
