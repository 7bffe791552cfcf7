/*
 * Binds each UserVoteGift into an item_vote_gift row that shows the day, the gift name and a
 * receive button. The button's text, background, text color and enabled state come from the gift's
 * receive state and user gift id. A tap on the button is passed, with the row's position, to the
 * OnGiftClickListener the caller registered. After a receipt, the caller can call markReceived so
 * the row is redrawn in its already-received state.
 */
package com.belvelix.cgxueba.widget.popup.vote;

import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.belvelix.cgxueba.R;

import net.evmedor.retrofit.bean.res.UserVoteGift;

public class VoteGiftAdapter extends BaseRecyclerAdapter<UserVoteGift> {
    private OnGiftClickListener listener;

    public VoteGiftAdapter(Context context) {
        super(context, R.layout.item_vote_gift);
    }

    @Override
    protected void convert(int position, ViewHolder holder, UserVoteGift data) {
        // The day number is formatted through the vote_gift_day string resource.
        holder.setText2(R.id.item_vote_gift_tv_day, context.getString(R.string.vote_gift_day, data.getDay()))
                .setText2(R.id.item_vote_gift_tv_gift_name, data.getGiftName());

        // The cases are tried in order. State 3 gives a disabled button. Otherwise a positive user
        // gift id gives an enabled red button, and anything else gives an enabled hollow button in
        // theme blue. Example: state 1 with userGiftId 0 falls through to the hollow button.
        if (data.getReciveState() == 3) {
            //已领取
            holder.setText2(R.id.item_vote_gift_tv_receive, context.getString(R.string.already_received))
                    .setBackgroundResource2(R.id.item_vote_gift_tv_receive, R.drawable.bg_btn_un_enable)
                    .setTextColorRes(R.id.item_vote_gift_tv_receive, R.color.white)
                    .setEnabled2(R.id.item_vote_gift_tv_receive, false);
        } else if (data.getUserGiftId() > 0 && (data.getReciveState() != 3)) {
            holder.setText2(R.id.item_vote_gift_tv_receive, context.getString(R.string.vote_gift_already));
            holder.setBackgroundResource2(R.id.item_vote_gift_tv_receive, R.drawable.bg_btn_enable_red)
                    .setTextColorRes(R.id.item_vote_gift_tv_receive, R.color.white)
                    .setEnabled2(R.id.item_vote_gift_tv_receive, true);
        } else {
            holder.setText2(R.id.item_vote_gift_tv_receive, context.getString(R.string.vote_gift_receive))
                    .setBackgroundResource2(R.id.item_vote_gift_tv_receive, R.drawable.bg_btn_hollow)
                    .setTextColorRes(R.id.item_vote_gift_tv_receive, R.color.theme_blue)
                    .setEnabled2(R.id.item_vote_gift_tv_receive, true);
        }

        // The listener is set on every bind, and onItemClick reads the holder's position only at
        // tap time, so a recycled holder reports the row it currently shows.
        holder.setOnClickListener2(R.id.item_vote_gift_tv_receive, view -> onItemClick(holder, view));
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    private void onItemClick(ViewHolder holder, View view) {
        // Taps are dropped until setOnGiftClickListener has been called.
        if (listener != null) {
            listener.onGiftClick(holder.getPosition());
        }
    }

    /**
     * position must be a valid index into items. notifyItemChanged makes convert run again, and
     * the stored state 3 now selects the first branch.
     */
    public void markReceived(int position) {
        items.get(position).setReciveState(((byte) 3));
        notifyItemChanged(position);
    }


    interface OnGiftClickListener {
        void onGiftClick(int position);
    }
}
