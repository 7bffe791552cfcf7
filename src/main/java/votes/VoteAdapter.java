/*
 * Binds a mixed vote-result list whose row types come from VoteTypeProvider. Summary rows show a
 * name and vote count, vote rows show an avatar, nickname and vote total, and the no-more-data
 * marker only gets padding. Types 2 and 4 are inflated but left unbound here. Vote rows style
 * themselves from the item directly above them in the list.
 */
package votes;

import android.content.Context;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;
import app.model3.NamedCount;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.Vote;

public class VoteAdapter extends BaseRecyclerAdapter<Object> {

    public VoteAdapter(Context context) {
        super(context, new VoteTypeProvider());
    }

    private void bindSummary(ViewHolder holder, NamedCount data) {
        // A summary with votes gets the tiny bottom padding and one with 0 votes gets the tall
        // one; for example, a count of 3 selects space_tiny.
        int paddingBottom = context.getResources().getDimensionPixelSize(data.getCount() > 0 ? R.dimen.space_tiny : R.dimen.space_tall);

        holder.setPaddingBottom(R.id.tv_title, paddingBottom)
                .setText2(R.id.tv_title, data.getName())
                .setText2(R.id.tv_vote, context.getString(R.string.text_vote_count3, data.getCount()));
    }

    private void bindVote(ViewHolder holder, Vote data) {
        // Precondition: a vote row always has an item above it. A summary above gives the
        // rounded-top background, and a vote above gives a smaller avatar top margin.
        Object nextItem = items.get(holder.getPosition() - 1);
        if (nextItem instanceof NamedCount) {
            holder.setBackgroundResource2(R.id.ll_parent, R.drawable.bg_top_round_10);
        } else {
            holder.setBackgroundResource2(R.id.ll_parent, R.color.white);
        }

        ImageView imv_avatar = holder.getView(R.id.imv_avatar);
        ImageLoader.loadRoundedUrl(context, imv_avatar, data.getHeadImgUrl());

        int marginTop = context.getResources().getDimensionPixelSize(
                nextItem instanceof Vote ? R.dimen.col_tiny : R.dimen.space_tall);

        holder.setTopMargin(R.id.imv_avatar, marginTop)
                .setText2(R.id.tv_nickname, data.getNickname())
                .setText2(R.id.tv_vote_num, String.valueOf(data.getVotes()));
    }

    @Override
    protected void convert(int type, ViewHolder holder, Object data) {
        if (type == 0) {
            bindSummary(holder, (NamedCount) data);
        } else if (type == 1) {
            bindVote(holder, (Vote) data);
        } else if (type == 3) {
            // The no-more-data divider only gets spacing; no text is set on it here.
            holder.setPaddingTop(R.id.tv_text, context.getResources().getDimensionPixelSize(R.dimen.space_big))
                    .setPaddingBottom(R.id.tv_text, context.getResources().getDimensionPixelSize(R.dimen.col_tiny));
        }
    }
}
