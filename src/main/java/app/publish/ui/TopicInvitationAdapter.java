/*
 * Shows users who can be invited, each with an avatar, a name, counts and a checkbox, and lets at
 * most one be checked at a time through selectedPosition. Each check change posts
 * "publish_set_tbright_enable" with the chosen user's id, avatar and nickname, or with an empty
 * PublishInviteAnswerItem when nothing is chosen. A previously checked row is unchecked by a
 * payload refresh, which convertPayloads handles without rebinding the whole row.
 */
package app.publish.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.bus.AppDataManager;
import app.common.CommonActions;
import app.image.ImageLoader;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.community_publish.bean.PublishInviteAnswerItem;

import java.util.List;

import net.evmedor.retrofit.bean.res.TopicInvitation;

public class TopicInvitationAdapter extends BaseRecyclerAdapter<TopicInvitation> {
    /**
     * -1 means no row is selected; any other value is the adapter position of the checked row.
     */
    private int selectedPosition = -1;

    public TopicInvitationAdapter(Context context) {
        super(context, 2131558832);
    }

    @Override
    protected void convert(final int position, final ViewHolder holder, final TopicInvitation item) {
        ImageLoader.loadRoundedUrl(context, (ImageView) holder.getView(R.id.avatar_iv), item.getHeadImageUrl());
        holder.setText2(R.id.name_tv, item.getNickname())
                .setVisible(R.id.verification_iv, item.getVerifiedState() == 1)
                .setText2(R.id.answer_count_tv, context.getString(2131820618,
                        item.getAdoptedCount(),
                        item.getAnswerCount(),
                        item.getScore()));

        ((CompoundButton) holder.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
        // The listener was detached on the line before, so these corrections to a recycled
        // checkbox do not reach onCheckChanged.
        if (selectedPosition != holder.getPosition() && holder.isChecked2(R.id.checkbox)) {
            holder.setChecked2(R.id.checkbox, false);
        } else if (selectedPosition == holder.getPosition() && !holder.isChecked2(R.id.checkbox)) {
            holder.setChecked2(R.id.checkbox, true);
        }

        CommonActions.bindLevelButton(context, (ImageButton) holder.getView(R.id.level_ib), item.getActivityLV(), item.getUserId());
        holder.setOnCheckedChangeListener2(R.id.checkbox, (buttonView, isChecked) -> onCheckChanged(holder, item, buttonView, isChecked))
                .setOnClickListener2(R.id.avatar_iv, view -> onAvatarClick(item, view));
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, TopicInvitation item, List<Object> payloads) {
        // Handles the "refresh" payload from refreshItem and only syncs the checkbox with
        // selectedPosition.
        holder.setChecked2(R.id.checkbox, holder.getPosition() == selectedPosition);
    }

    private void onCheckChanged(ViewHolder holder, TopicInvitation item, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            int lastSelectedPos = selectedPosition;
            if (selectedPosition == -1) {
                selectedPosition = holder.getPosition();
            } else {
                selectedPosition = holder.getPosition();
                // The old row is refreshed on a later main-thread turn rather than inside this
                // check callback. Example: with row 2 selected, checking row 5 sets
                // selectedPosition to 5 and schedules the refresh of row 2, which unchecks it.
                new Handler(Looper.getMainLooper()).post(() -> refreshItem(lastSelectedPos));
            }
        } else {
            // Unchecking clears the selection only for the selected row; an uncheck from any other
            // row leaves it alone.
            if (selectedPosition == holder.getPosition()) {
                selectedPosition = -1;
            }
        }

        // Posts the chosen user when this row holds the selection, an empty item when no row does,
        // and nothing when another row is selected.
        if (selectedPosition >= 0 && selectedPosition == holder.getPosition()) {
            PublishInviteAnswerItem publishInviteAnswerItem = new PublishInviteAnswerItem();
            publishInviteAnswerItem.setUserId(item.getUserId());
            publishInviteAnswerItem.setHeaderImg(item.getHeadImageUrl());
            publishInviteAnswerItem.setNickName(item.getNickname());
            AppDataManager.getInstance().post("publish_set_tbright_enable", publishInviteAnswerItem);
        } else if (selectedPosition < 0) {
            AppDataManager.getInstance().post("publish_set_tbright_enable", new PublishInviteAnswerItem());
        }
    }

    public void clearSelection() {
        // No notify happens here, so the checkboxes keep their state until they are rebound.
        selectedPosition = -1;
        AppDataManager.getInstance().post("publish_set_tbright_enable", new PublishInviteAnswerItem());
    }

    private void refreshItem(int position) {
        notifyItemChanged(position, "refresh");
    }

    private void onAvatarClick(TopicInvitation item, View view) {
        // Opens the user's personal page by user id.
        CommunityPersonalActivityN.start(context, item.getUserId());
    }
}
