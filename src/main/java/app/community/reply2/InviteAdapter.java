/*
 * Renders a list of users who can be invited to answer a topic and sends one invitation per tap.
 * convert binds each row and styles the invite button from the item's hadInvite flag and the
 * competition check. A tap passes the guards in onInviteClick and then reaches sendInvite, which
 * calls RemoteApi; on an accepted response it marks the item invited and asks for a payload
 * refresh that convertPayloads draws. The topic id and sharing info given at construction are
 * shared by every request and every bind.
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

import callback.ResponseCallback;

import app.session.UserSession;

import app.util.ParamConverter;

import app.community.reply3.CompetitionUtils;

import apiconfig.RemoteApi;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;

import java.util.ArrayList;
import java.util.List;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.TopicInvitation;
import net.evmedor.retrofit.bean.res.TopicsSharingInfo;

public class InviteAdapter extends BaseRecyclerAdapter<TopicInvitation> {

    private final int topicId;
    /**
     * Supplies the throne-cup flag and record id passed to CompetitionUtils, both when a tap is
     * checked and when the button is styled.
     */
    private final TopicsSharingInfo sharingInfo;

    InviteAdapter(Context context, int topicId, TopicsSharingInfo sharingInfo) {
        super(context, R.layout.item_invite);

        this.topicId = topicId;
        this.sharingInfo = sharingInfo;
    }

    /**
     * Wraps the single user id in a list because inviteToAnswer takes a converted list parameter.
     * The position is the row index from the tap and is used when the response arrives to update
     * that row.
     */
    private void sendInvite(final int position, int userId) {
        List<Integer> userIds = new ArrayList<>();
        userIds.add(userId);

        RemoteApi.getInstance().inviteToAnswer(topicId, UserSession.getInstance().getUserId(), ParamConverter.fromList(userIds), new ResponseCallback() {
            @Override
            public void onSuccess(Response resp) {
                // The item is marked only when CommonActions.handleResponseCode accepts the
                // response. A failing code leaves hadInvite false, so a later tap on the same row
                // sends the request again.
                if (CommonActions.handleResponseCode(context, resp)) {
                    getItem(position).setHadInvite(true);
                    // The "invite" payload requests a partial rebind instead of a full one,
                    // handled by convertPayloads, which only restyles the button.
                    notifyItemChanged(position, "invite");
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
            }
        }, null);

    }

    private void onInviteClick(ViewHolder holder, TopicInvitation item, View view) {
        // The repeat-click key includes the row position, so quick repeated taps on one row are
        // dropped while taps on other rows are not.
        if (ClickUtils.isRepeatClick("InviteAnswerAdapter click item " + holder.getPosition())) {
            return;
        }

        // 已邀请过的用户不再邀请
        if (item.isHadInvite()) {
            return;
        }

        // A true result from CompetitionUtils.canOperate ends the tap here without sending a
        // request.
        if (CompetitionUtils.canOperate(context, sharingInfo.isThroneCupTopic(), sharingInfo.getRecordId())) {
            return;
        }

        sendInvite(holder.getPosition(), item.getUserId());
    }

    private void onHeaderClick(@SuppressWarnings("unused") ViewHolder holder, TopicInvitation item, @SuppressWarnings("unused") View view) {
        if (ClickUtils.isRepeatClick("click item header" + holder.getPosition())) {
            return;
        }
        CommunityPersonalActivityN.start(context, item.getUserId());
    }

    @Override
    protected void convert(@SuppressWarnings("unused") int pos, ViewHolder holder, TopicInvitation item) {
        // 邀请人头像
        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.iv_header), item.getHeadImageUrl());

        // 邀请人标等级标识
        CommonActions.bindLevelButton(context, (ImageButton) holder.getView(R.id.ib_level), item.getActivityLV(), item.getUserId());

        // 邀请人昵称
        holder.setText2(R.id.tv_nickname, item.getNickname())
                // 数据
                .setText2(R.id.tv_data, context.getString(R.string.text_office_hour_data,
                        item.getAdoptedCount(),
                        item.getAnswerCount(),
                        item.getScore()))
                // 认证标志
                .setVisible(R.id.iv_verify, item.getVerifiedState() == 1)
                // 功能按钮
                .setOnClickListener2(R.id.tv_invite, view -> onInviteClick(holder, item, view))
                // 用户头像
                .setOnClickListener2(R.id.iv_header, view -> onHeaderClick(holder, item, view));

        // 是否已经邀请
        if (item.isHadInvite()) {
            holder.setBackgroundResource2(R.id.tv_invite, R.drawable.shape_ff939598_corner)
                    .setTextColorRes(R.id.tv_invite, R.color.FFBABABA)
                    .setText2(R.id.tv_invite, context.getString(R.string.text_had_invite));
        } else {
            // The final false argument goes to the toast-showing check. The result only chooses
            // between two colour and background pairs; the button text is the same invite string
            // in both.
            if (CompetitionUtils.canOperateShowToast(context, sharingInfo.isThroneCupTopic(), sharingInfo.getRecordId(), false)) {
                holder.setTextColorRes(R.id.tv_invite, R.color.FF0A62E0)
                        .setBackgroundResource2(R.id.tv_invite, R.drawable.shape_e7effb_corner)
                        .setText2(R.id.tv_invite, context.getString(R.string.text_invite));
            } else {
                holder.setTextColorRes(R.id.tv_invite, R.color.FF29A0EB)
                        .setBackgroundResource2(R.id.tv_invite, R.drawable.shape_e1f4ff_corner)
                        .setText2(R.id.tv_invite, context.getString(R.string.text_invite));
            }
        }
    }

    @Override
    protected void convertPayloads(@SuppressWarnings("unused") int pos, ViewHolder holder, TopicInvitation item, @SuppressWarnings("unused") List<Object> payloads) {
        // This class sends a payload only after an invitation succeeds, and that payload is always
        // "invite". The payload list is therefore not inspected, and the row always gets the
        // invited look from the invited branch of convert.
        holder.setBackgroundResource2(R.id.tv_invite, R.drawable.shape_ff939598_corner)
                .setTextColorRes(R.id.tv_invite, R.color.FFBABABA)
                .setText2(R.id.tv_invite, context.getString(R.string.text_had_invite));
    }
}
