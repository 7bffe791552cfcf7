/*
 * Lists painting courses by name. Tapping a row opens the course's URL in the web view unless the
 * click checker reports a repeat for its key.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.webview.WebViewActivity;

import net.evmedor.retrofit.bean.res.PaintingCourseItem;

public class PaintingCourseAdapter extends BaseRecyclerAdapter<PaintingCourseItem> {

    public PaintingCourseAdapter(Context context) {
        super(context, R.layout.item_painting_course);
        setOnItemClickListener((view, position) -> onItemClick(context, view, position));
    }

    private void onItemClick(Context context, View view, int position) {
        if (clickChecker.isRepeatClick("setItemClickListener")) {
            return;
        }
        // The item is fetched by the tapped position at click time, so it reflects the list as it
        // is when tapped.
        WebViewActivity.startWithShare(context, getItem(position).getUrl(), false);
    }

    @Override
    protected void convert(int position, ViewHolder holder, PaintingCourseItem item) {
        holder.setText2(R.id.textView, item.getName());
    }

}
