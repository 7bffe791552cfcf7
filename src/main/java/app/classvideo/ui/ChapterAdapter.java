/*
 * Binds course chapters into list rows showing name, duration in minutes, a material icon and a
 * price label, plus a play indicator that is animated only on the selected row.
 * setSelectedPosition stores the selection and sends a "refresh" payload to the old and new rows,
 * so convertPayloads reloads just the indicator instead of rebinding the whole row.
 */
package app.classvideo.ui;

import android.content.Context;
import android.widget.ImageView;

import com.belvelix.cgxueba.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;
import app.util2.DateUtils;

import java.util.List;

import net.evmedor.retrofit.bean.res.CourseChapter;

public class ChapterAdapter extends BaseRecyclerAdapter<CourseChapter> {

    /**
     * Adapter position of the playing chapter; -1 means no row is selected.
     */
    private int selectedPosition = -1;

    /**
     * Shared by every instance. It is set only while still 0, from the first row bound, as that
     * row's duration view width plus the space_10 dimension in pixels.
     */
    public static int durationWidth;

    public ChapterAdapter(Context context) {
        super(context, R.layout.item_chapter);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, CourseChapter item) {
        final ImageView indicatorView = holder.getView(R.id.icon_indicator);
        ImageLoader.loadResource(context, indicatorView, holder.getPosition() == selectedPosition ? R.drawable.anim_play_icon : R.drawable.ic_button_play);
        holder.setText2(R.id.text_video_name, item.getVideoName())
                .setText2(R.id.text_duration, context.getString(R.string.duration_minutes, String.valueOf(DateUtils.toMinutesOfDay(item.getVideoDuration()))))
                .setVisible(R.id.icon_data, item.isHasVideoMaterial());
        // Free-trial or free-for-all chapters hide the label; otherwise VIP-only chapters get the
        // VIP badge and all others get the pay badge.
        if (item.isFreeTrial() || item.isFreeForAll()) {
            holder.setVisible(R.id.image_free, false);
        } else if (item.isFreeForVip()) {
            holder.setVisible(R.id.image_free, true).setImageResource2(R.id.image_free, R.drawable.ic_label_vip);
        } else {
            holder.setVisible(R.id.image_free, true).setImageResource2(R.id.image_free, R.drawable.ic_label_pay_up);
        }
        if (durationWidth == 0) {
            durationWidth = holder.getWidth(R.id.view_duration) + context.getResources().getDimensionPixelSize(R.dimen.space_10);
        }
    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, CourseChapter o, List<Object> payloads) {
        final ImageView indicatorView = holder.getView(R.id.icon_indicator);
        ImageLoader.loadResource(context, indicatorView, holder.getPosition() == selectedPosition ? R.drawable.anim_play_icon : R.drawable.ic_button_play);
    }

    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            int old = selectedPosition;
            selectedPosition = position;
            // The new selection is kept even when the list is empty, and rows are notified only
            // when there are items. For example, moving from 1 to 3 refreshes rows 1 and 3, while
            // clearing to -1 refreshes only the old row.
            if (items.size() > 0) {
                notifyItemChanged(old, "refresh");
                if (selectedPosition >= 0)
                    notifyItemChanged(selectedPosition, "refresh");
            }
        }
    }
}
