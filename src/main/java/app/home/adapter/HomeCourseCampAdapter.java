/*
 * Lists training-camp SKUs as cards with a rounded image, a title and an optional subtitle. A
 * colored type label is chosen from the course type. Tapping a card opens the SKU link in
 * WebViewActivity.
 */
package app.home.adapter;

import app.util.ClickUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import net.evmedor.retrofit.bean.res.SkuTrainingCamp;

//训练营
public class HomeCourseCampAdapter extends BaseRecyclerAdapter<SkuTrainingCamp> {
    public HomeCourseCampAdapter(Context context) {
        super(context, R.layout.home_item_course_camp);
        // The tap is resolved by position against this adapter's current items, so the item is
        // read at click time rather than at bind time.
        setOnItemClickListener((view, position) -> onCampClick(context, view, position));
    }

    private void onCampClick(Context context, View view, int position) {
        // A tag-keyed fast-click check drops repeated taps, so one burst of taps opens only one
        // page.
        if (ClickUtils.isFastClickTag("HomeCourseCampAdapter")) return;
        WebViewActivity.startByUrl(context, items.get(position).getSkuLink());
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, SkuTrainingCamp item) {
        ImageLoader.loadRoundedUrlFlags(context, holder.getView(R.id.ivCamp), item.getSkuPicture(),
                (byte) 5, 5, true, true, false, false);
        // The subtitle view is hidden when the subtitle is null or empty, so no blank line is left
        // under the title.
        holder.setText2(R.id.tvName, item.getSkuTitle())
                .setVisible(R.id.tvDescribe, !TextUtils.isEmpty(item.getSkuSubtitle()))
                .setText2(R.id.tvDescribe, item.getSkuSubtitle());
        // Type 1 gets the blue outlined label and type 2 the green one. Any other value hides
        // tvType, which also clears a label left on a recycled view by an earlier row.
        if (item.getSkuCourseType() == 1) {
            holder.setVisible(R.id.tvType, true)
                    .setBackgroundResource2(R.id.tvType, R.drawable.shape_stroke_1852eb_2dp)
                    .setTextColorRes(R.id.tvType, R.color.color_1852eb)
                    .setText2(R.id.tvType, "训练营");
        } else if (item.getSkuCourseType() == 2) {
            holder.setVisible(R.id.tvType, true)
                    .setBackgroundResource2(R.id.tvType, R.drawable.shape_stroke_15967b_2dp)
                    .setTextColorRes(R.id.tvType, R.color.color_15967b)
                    .setText2(R.id.tvType, "实体课");
        } else {
            holder.setVisible(R.id.tvType, false);
        }
    }
}
