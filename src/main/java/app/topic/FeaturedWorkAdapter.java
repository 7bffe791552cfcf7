/*
 * Binds featured work cards, sizing each cover from the screen width by its image mode, and opens
 * the topic detail screen on tap. The constructor computes the three sizes once and casts its
 * context to Activity, so it needs an Activity. convert picks the cover URL, then shows a
 * horizontal medal row only when setShowMedals(true) was called and the work has medals.
 */
package app.topic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;
import app.util.ListUtils;
import util.ScreenUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;

import net.evmedor.retrofit.bean.res.SelectCGCompetitionTopicWork;

/**
 * 精选作品
 */

public class FeaturedWorkAdapter extends BaseRecyclerAdapter<SelectCGCompetitionTopicWork> {

    private boolean showMedals;

    private final int fullSize;
    private final int twoThirdSize;
    private final int oneThirdSize;

    public FeaturedWorkAdapter(Context context) {
        super(context, R.layout.item_cg_work);
        // Example: a 1080 px screen with dp_48 at 144 px gives fullSize 792, twoThirdSize 528 and
        // oneThirdSize 264, using integer division.
        fullSize = ScreenUtils.getScreenWidth((Activity) context) - context.getResources().getDimensionPixelSize(R.dimen.dp_48) * 2;
        twoThirdSize = fullSize * 2 / 3;
        oneThirdSize = fullSize / 3;
        setOnItemClickListener((view, position) -> onWorkClick(context, view, position));
    }

    private void onWorkClick(Context context, View view, int position) {
        // Returns without navigating when clickChecker reports a fast click for this key.
        if (clickChecker.isFastClick("ThroneCupFeaturedAdapter")) return;
        CommunityDetailActivity.start(context, items.get(position).getTopicId());
    }

    @Override
    protected void convert(int layoutId, ViewHolder holder, SelectCGCompetitionTopicWork obj) {
        // Image mode 1 uses the full width, 2 uses two thirds, and any other value uses one third.
        int size = oneThirdSize;
        byte imgMode = obj.getImageMode();
        switch (imgMode) {
            case 1: {
                size = fullSize;
                break;
            }
            case 2: {
                size = twoThirdSize;
                break;
            }
        }
        // Prefers the definition image URL and falls back to the resource URL when it is null or
        // empty.
        if (TextUtils.isEmpty(obj.getCoverImage().getDefinitionImageUrl())) {
            ImageLoader.loadUrlTransformedSized(context, holder.getView(R.id.ivCover), obj.getCoverImage().getResourceUrl(),
                    (byte) 0, 5, size, size,
                    context.getResources().getDimensionPixelSize(R.dimen.border2),
                    ContextCompat.getColor(context, R.color.border_color3));
        } else {
            ImageLoader.loadUrlTransformedSized(context, holder.getView(R.id.ivCover), obj.getCoverImage().getDefinitionImageUrl(),
                    (byte) 0, 5, size, size,
                    context.getResources().getDimensionPixelSize(R.dimen.border2),
                    ContextCompat.getColor(context, R.color.border_color3));
        }

        if (showMedals && ListUtils.isNotEmpty(obj.getMedals())) {
            holder.setVisible(R.id.rvMedals, true);
            MedalAdapter adapter;
            RecyclerView rv = holder.getView(R.id.rvMedals);
            // A recycled holder keeps its layout manager and MedalAdapter, so the adapter is
            // cleared and refilled rather than replaced; otherwise the previous work's medals
            // would remain.
            if (rv.getLayoutManager() == null)
                rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            if (rv.getAdapter() == null) {
                adapter = new MedalAdapter(context);
                rv.setAdapter(adapter);
            } else {
                adapter = (MedalAdapter) rv.getAdapter();
                adapter.clear();
            }
            adapter.addAll(obj.getMedals());
        } else {
            // The row is also hidden in this branch, so a recycled holder never shows another
            // work's medals.
            holder.setVisible(R.id.rvMedals, false);
        }
    }

    public void setShowMedals(boolean showMedals) {
        this.showMedals = showMedals;
    }
}
