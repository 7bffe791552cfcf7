/*
 * Binds topic cards with cover, 2D/3D tag, vote count, title, author and medals, and sends taps to
 * one of two detail screens. The click handler skips fast repeats, posts the input-layout HIDE
 * event, then chooses the screen by isJumpCommunityDetail.
 */
package app.topic;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import event.CommunityEvents;
import app.image.ImageLoader;
import app.util.ListUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;
import com.belvelix.cgxueba.view.resource.view.ResourceDetailActivityN;

import java.util.Locale;

import net.evmedor.retrofit.bean.res.TopicN;

/**
 * 赛事列表
 */

public class TopicListAdapter extends BaseRecyclerAdapter<TopicN> {


    public TopicListAdapter(Context context) {
        super(context, R.layout.item_topic);
        setOnItemClickListener((view, position) -> onTopicClick(context, view, position));
    }

    private void onTopicClick(Context context, View view, int position) {
        if (clickChecker.isFastClick("start_community_detail")) {
            return;
        }
        AppDataManager.getInstance().post("community_set_input_layout_visible", CommunityEvents.HIDE);
        TopicN obj = items.get(position);
        // Topics flagged for community detail also pass their host type; the rest open the
        // resource detail screen by topic id.
        if (obj.isJumpCommunityDetail()) {
            CommunityDetailActivity.startWithType(context, obj.getTopicId(),obj.getHostType());
        } else {
            ResourceDetailActivityN.start(context, obj.getTopicId());
        }
    }

    @Override
    protected void convert(int layoutId, ViewHolder holder, TopicN obj) {
        // The cover comes from the first attached multimedia, so each topic needs at least one;
        // get(0) on an empty list throws IndexOutOfBoundsException.
        ImageLoader.loadRoundedUrlFlags(context, holder.getView(R.id.ivCover),
                obj.getAttachMultimedias().get(0).getResourceUrl(), (byte) 0,
                5, true, true, false,
                false);

        // Topics not flagged as 2D are tagged #3D. Votes are formatted with the default locale,
        // e.g. 12 becomes 12票.
        holder.setText2(R.id.tvCategory, obj.isThroneCupTopic2D() ? "#2D" : "#3D")
                .setText2(R.id.tvVotes, String.format(Locale.getDefault(), "%d票", obj.getVotes()))
                .setText2(R.id.tvTitle, obj.getTitle())
                .setText2(R.id.tvName, obj.getNickName());

        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.ivAvatar), obj.getHeadImageUrl());

        // 勋章部分
        RecyclerView medalList = holder.getView(R.id.rvMedals);
        if (ListUtils.isNotEmpty(obj.getMedals())) {
            medalList.setVisibility(View.VISIBLE);
            MedalAdapter adapter;
            // If either the layout manager or the adapter is missing, both are recreated;
            // otherwise the existing MedalAdapter is cleared so a recycled row drops the previous
            // topic's medals.
            if (medalList.getLayoutManager() == null || medalList.getAdapter() == null) {
                medalList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                adapter = new MedalAdapter(context);
                medalList.setAdapter(adapter);
            } else {
                adapter = (MedalAdapter) medalList.getAdapter();
                adapter.clear();
            }
            adapter.addAll(obj.getMedals());
        } else {
            medalList.setVisibility(View.GONE);
        }
    }
}
