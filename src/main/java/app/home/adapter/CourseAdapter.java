/*
 * Binds classroom course rows with a title, a summary built from chapter count and visit number,
 * and a rounded thumbnail. It has no click handling and can be created only within
 * app.home.adapter.
 */
package app.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.image.ImageLoader;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.CourseData;

public class CourseAdapter extends BaseRecyclerAdapter<CourseData> {

    CourseAdapter(Context context) {
        super(context, R.layout.item_classroom_course);
    }

    @Override
    protected void convert(int position, ViewHolder holder, CourseData item) {
        // The format receives the chapter count first, then the visit number, in that order.
        holder.setText2(R.id.tvCourseName, item.getTitle())
                .setText2(R.id.tvTotal, context.getString(R.string.all_episodes_learned, item.getChapterCount(), item.getVisitNum()));

        // 加载图片
        ImageView imageView = holder.getView(R.id.ivCourse);
        ImageLoader.loadRoundedUrlFlags(context, imageView, item.getThumbUrl(),
                (byte) 0, 5, true, true, false, false);
    }

}
