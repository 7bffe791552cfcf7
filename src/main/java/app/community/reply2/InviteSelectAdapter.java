/*
 * Shows candidate users as a multi-select list. toggleSelect flips a row's entry in selectedIds
 * and triggers a payload refresh, and both convert and convertPayloads show the check mark when
 * the row's position is in that list. Selections are held as adapter positions, so clear empties
 * them along with the data, and getSelectedIds hands the list to callers.
 */
package app.community.reply2;

import app.util.ClickUtils;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import app.common.CommonActions;

import app.image.ImageLoader;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.res.TopicInvitation;

/**
 * 选择一个或多个人
 */

public class InviteSelectAdapter extends BaseRecyclerAdapter<TopicInvitation> {

    private final ArrayList<Integer> selectedIds = new ArrayList<>();

    public InviteSelectAdapter(Context context) {
        super(context, R.layout.item_invitelevel_select);
    }

    private void onHeaderClick(@SuppressWarnings("unused") ViewHolder holder, TopicInvitation item,
                               @SuppressWarnings("unused") View view) {
        if (ClickUtils.isRepeatClick("click item header" + holder.getPosition())) {
            return;
        }

        CommunityPersonalActivityN.start(context, item.getUserId());
    }

    public void toggleSelect(int pos) {
        // The explicit (Integer) cast below is needed because remove(int) would remove by index
        // rather than by value. For example, removing position 5 from a two-entry list would throw
        // instead of removing the entry.
        if (selectedIds.contains(pos)) {
            selectedIds.remove((Integer) pos);
        } else {
            selectedIds.add(pos);
        }

        // The payload 1 asks for a partial rebind, which convertPayloads handles by updating only
        // the check mark.
        notifyItemChanged(pos, 1);
    }

    @Override
    protected void convert(@SuppressWarnings("unused") int pos, ViewHolder holder, TopicInvitation item) {
        // 邀请人头像
        ImageLoader.loadRoundedUrl(context, holder.getView(2131363884), item.getHeadImageUrl());

        // 邀请人标等级标识
        CommonActions.bindLevelButton(context, (ImageButton) holder.getView(2131363885), item.getActivityLV(), item.getUserId());

        // 选中标识
        holder.setVisible(R.id.iv_done, selectedIds.contains(holder.getPosition()))
                // 认证标志
                .setVisible(2131363888, item.getVerifiedState() == 1)
                // 邀请人昵称
                .setText2(2131363886, item.getNickname())
                // 数据
                .setText2(2131363887, context.getString(R.string.text_office_hour_data,
                        item.getAdoptedCount(),
                        item.getAnswerCount(),
                        item.getScore()));
        // 用户头像
        holder.setOnClickListener2(2131363884, view -> onHeaderClick(holder, item, view));
    }

    @Override
    public void clear() {
        super.clear();

        // Selections are positions, so they are dropped together with the data; otherwise new
        // items at the same positions would show as selected.
        selectedIds.clear();
    }

    @Override
    protected void convertPayloads(@SuppressWarnings("unused") int pos, ViewHolder holder, @SuppressWarnings("unused") TopicInvitation item,
                                       @SuppressWarnings("unused") List<Object> payloads) {
        holder.setVisible(R.id.iv_done, selectedIds.contains(holder.getPosition()));
    }

    public ArrayList<Integer> getSelectedIds() {
        // Returns the adapter's own list, not a copy, so later toggles and clear are visible to
        // the caller.
        return selectedIds;
    }
}
