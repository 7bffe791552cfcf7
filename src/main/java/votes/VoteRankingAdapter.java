/*
 * Shows vote rankings using RankingTypeProvider layouts and opens the community detail screen when
 * a row with a positive topic id is tapped. Rows of type -2 become a tip text, and every other row
 * shows rank, avatar, nickname and votes. When the cached competition vote type is 3, ranks 1 to 3
 * get a gold, silver or copper image. Otherwise the image and text flags are set to fixed values.
 */
package votes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;
import app.session.CompetitionCache;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;

import net.evmedor.retrofit.bean.res.VoteRanking;

public class VoteRankingAdapter extends BaseRecyclerAdapter<VoteRanking> {
    public VoteRankingAdapter(Context context) {
        super(context, new RankingTypeProvider());
        setOnItemClickListener((view, position) -> {
            onRankingClick(context,view, position);
        });
    }

    private void onRankingClick(Context context,View v, int position) {
        // Fast repeated taps on the same view id are dropped, and rows with a topic id of 0 or
        // less open nothing.
        if (clickChecker.isFastClick(v.getId()))
            return;

        VoteRanking ranking = items.get(position);
        if(ranking.getTopicId()>0)
            CommunityDetailActivity.start(context,ranking.getTopicId());
    }

    @Override
    protected void convert(int type, ViewHolder holder, VoteRanking data) {
        if (type == -2) {
            int marginTop = context.getResources().getDimensionPixelSize(R.dimen.col_tiny);
            holder.setTextRes(R.id.tv_text, R.string.precious_list_tip3)
                    .setTopMargin(R.id.tv_text, marginTop);
        } else {
            boolean voteTimes = CompetitionCache.getInstance().getVoteType()==3;
            if (voteTimes) {
                // The image and text flags switch together at the rank-3 boundary. Only ranks 1, 2
                // and 3 get an image set below, so rank 4 and up rely on the number text.
                holder.setInvisible(R.id.imv_rank, data.getRanking() <= 3)
                        .setVisible(R.id.tv_rank, data.getRanking() > 3);

                if (data.getRanking() == 1) {
                    holder.setImageResource2(R.id.imv_rank, R.mipmap.ic_gold);
                } else if (data.getRanking() == 2) {
                    holder.setImageResource2(R.id.imv_rank, R.mipmap.ic_silver);
                } else if (data.getRanking() == 3) {
                    holder.setImageResource2(R.id.imv_rank, R.mipmap.ic_copper);
                }
            }else{
                holder.setInvisible(R.id.imv_rank,false)
                        .setVisible(R.id.tv_rank,true);
            }

            ImageView imv_head = holder.getView(R.id.imv_image);
            ImageLoader.loadRoundedUrl(context, imv_head, data.getHeadImgUrl());
            // The rank number text is filled on every non-tip row, whatever the vote type.
            holder.setText2(R.id.tv_rank, String.valueOf(data.getRanking()))
                    .setText2(R.id.tv_rank_nickname, data.getNickname())
                    .setText2(R.id.tv_rank_vote, String.valueOf(data.getVotes()));
        }
    }
}
