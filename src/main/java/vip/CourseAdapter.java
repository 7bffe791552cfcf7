/*
 * Shows recommended courses in a two-column grid, sizing each thumbnail from the screen width and
 * loading it with rounded corners.
 */
package vip;

import android.app.Activity;
import android.content.Context;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;
import util.ScreenUtils;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.CourseData;

/**
 * 课程推荐列表适配器
 */
public class CourseAdapter extends BaseRecyclerAdapter<CourseData> {
    private int itemWidth;
    private final int itemHeight;

    public CourseAdapter(Context context) {
        super(context, R.layout.item_course_list);

        // Width is half of the screen minus two dp_15 margins and one dp_10 gap, and height keeps
        // a 157:100 ratio. For a 1080 px screen with dp_15 = 45 and dp_10 = 30 px, (1080 − 120) /
        // 2 = 480 and 480 × 100 / 157 = 305 after integer division.
        itemWidth = ScreenUtils.getScreenWidth((Activity) context);
        itemWidth -= (context.getResources().getDimensionPixelSize(R.dimen.dp_15) * 2 + context.getResources().getDimensionPixelSize(R.dimen.dp_10));
        itemWidth = itemWidth / 2;
        itemHeight = itemWidth * 100 / 157;
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, CourseData data) {
        holder.setSize(R.id.imageVideos, itemWidth, itemHeight)
                .setText2(R.id.textTitle, data.getTitle())
                .setText2(R.id.textCount, context.getString(R.string.video_chapter_count, data.getChapterCount(), data.getVisitNum()));
        ImageLoader.loadRoundedUrlByte(context, holder.getView(R.id.imageVideos), data.getThumbUrl(), (byte) 1, 5);
    }

}
