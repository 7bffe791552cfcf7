/*
 * The base adapter calls convert for each row to bind a group's title and cover; the click
 * listener set in the constructor reads the tapped group back with getItem, and ClickUtils drops
 * taps it reports as too fast.
 */
package app.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;
import app.util.ClickUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.throne_cup.view.SingleThroneCupActivity;

import net.evmedor.retrofit.bean.res.CGCompetitionGroup;
import net.evmedor.retrofit.bean.res.CGCompetitionTopicWork;

/**
 * The groups of past competitions: a group's title over its first work; a tap opens the group's
 * works (SingleThroneCupActivity).
 */
public class CompetitionAdapter extends BaseRecyclerAdapter<CGCompetitionGroup> {
    private String type;

    public CompetitionAdapter(Context context) {
        super(context, R.layout.item_competition_group);
        // Registered once here, so every row shares the same handler and the position picks the
        // group.
        setOnItemClickListener((view, position) -> onGroupClick(view, position));
    }

    /** What the list holds, e.g. "YearBook" for the competitions of past years. */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(int layoutId, ViewHolder holder, CGCompetitionGroup group) {
        holder.setText2(R.id.tv_title, group.getTitle());
        ImageView cover = holder.getView(R.id.ivCover);
        // Each check guards the next: a null or empty works list, or a first work without a cover
        // image, hides the cover, so a reused row does not keep the previous group's picture.
        if (group.getWorks() != null && !group.getWorks().isEmpty() && group.getWorks().get(0).getCoverImage() != null) {
            CGCompetitionTopicWork first = group.getWorks().get(0);
            cover.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedUrlByte(context, cover, first.getCoverImage().getResourceUrl(), (byte) 0, 5);
        } else {
            cover.setVisibility(View.GONE);
        }
    }

    private void onGroupClick(View view, int position) {
        // Keyed by the clicked view's id, which rows built from the same layout share, so a quick
        // second tap on any row counts as a repeat.
        if (ClickUtils.isFastClick(view.getId())) return;
        // The whole group object is passed to the next screen, not just an id.
        SingleThroneCupActivity.start(context, getItem(position));
    }
}
