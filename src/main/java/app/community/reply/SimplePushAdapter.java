/*
 * Binds system-style push messages into item_reply_system_me rows. Each bind parses relData into a
 * TopicPushMessageModel that supplies the sender and cover, while the PushMessage supplies the
 * content and unread state. Avatar taps open the sender's profile, nickname and content taps go to
 * PushMessageRouter, and long presses on either post a delete event through AppDataManager. A
 * rebind with "payload_refresh_had_read" updates only the unread dot.
 */
package app.community.reply;

import app.util.ClickUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import app.event.LongClickEvent;
import app.image.ImageLoader;
import json.JsonUtils;
import app.util.AppHelper;
import app.util2.DateUtils;
import app.util2.TopicMediaLoader;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.util.List;

import net.evmedor.retrofit.bean.res.PushMessage;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicPushMessageModel;

class SimplePushAdapter extends BaseRecyclerAdapter<PushMessage> {
    SimplePushAdapter(Context context) {
        super(context, R.layout.item_reply_system_me);
    }

    @Override
    protected void convert(int position, ViewHolder holder, PushMessage item) {
        // The JSON is parsed on every full bind; nothing is cached on the item.
        TopicPushMessageModel model = JsonUtils.fromJson(item.getRelData(), TopicPushMessageModel.class);
        // When relData does not parse, a toast appears on every bind and the row is cleared.
        if (null == model) {
            AppHelper.showShortToast(context, context.getString(R.string.pushmsg_relModel_nil));
            holder.setText2(R.id.tvUserName, "")
                    .setText2(R.id.tvTime, "")
                    .setVisible(R.id.ivVerify, false)
                    .setVisible(R.id.ivCover, false)
                    .setVisible(R.id.viewDot, !item.isHasReaded());
            ((CustomRichTextView) holder.getView(R.id.tvHtmlDetail)).setRichText(item.getContent());
            ((ImageView) holder.getView(R.id.ivAvatar)).setImageDrawable(null);
            // These are the three views that get listeners on the normal path. Clearing them stops
            // a recycled row from acting on the message it showed before.
            for (int id : new int[]{R.id.ivAvatar, R.id.tvUserName, R.id.tvHtmlDetail}) {
                View view = holder.getView(id);
                view.setOnClickListener(null);
                view.setOnLongClickListener(null);
            }
            return;
        }
        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.ivAvatar), model.getSourceUserHeadImageUrl());
        holder.setText2(R.id.tvUserName, model.getSourceUserNickName())
                .setVisible(R.id.ivVerify, model.getSourceUserVerifiedState() == 1)
                .setVisible(R.id.viewDot, !item.isHasReaded())
                .setText2(R.id.tvTime, DateUtils.getFriendlyDateTime(model.getPushContentCreationTime()));
        CustomRichTextView richText=  holder.getView(R.id.tvHtmlDetail);
        richText.setRichParseEnable(true);
        richText.setRichText(item.getContent());
        // A null or empty host image URL hides the cover, so a recycled row never shows an older
        // image.
        if (TextUtils.isEmpty(model.getHostFirstImageUrl())) {
            holder.setVisible(R.id.ivCover, false);
        } else {
            holder.setVisible(R.id.ivCover, true);
            TopicAttachMultimedia media = new TopicAttachMultimedia();
            media.setResourceType(model.getHostFirstImageType());
            media.setResourceUrl(model.getHostFirstImageUrl());
            // The flag passed to bindCoverFlagged is false when goToType is 3 or 4 and true
            // otherwise. Unlike the comment adapter, this adapter decides it from the model rather
            // than from the message's skip type.
            TopicMediaLoader.bindCoverFlagged(context, holder.getView(R.id.ivCover), media, model.getGoToType() != 3 &&  model.getGoToType() != 4);
        }

        // Listeners are rebound on each full bind so that they capture this row's model and item.
        // tvUserName and tvHtmlDetail each get both a tap handler and a long-press handler.
        holder.setOnClickListener2(R.id.ivAvatar, v -> onAvatarClick(model, v))
                .setOnClickListener2(R.id.tvUserName, v -> onNicknameClick(item, v))
                .setOnClickListener2(R.id.tvHtmlDetail, v -> onContentClick(item, v))
                .setOnLongClickListener2(R.id.tvUserName, v -> onNicknameLongClick(item, holder, v))
                .setOnLongClickListener2(R.id.tvHtmlDetail, v -> onContentLongClick(item, holder, v));
    }

    /**
     * Payloads other than the read-state string are ignored, so such a partial rebind leaves the
     * row unchanged.
     */
    @Override
    protected void convertPayloads(int position, ViewHolder holder, PushMessage item, List<Object> payloads) {
        for (Object payload : payloads) {
            if ("payload_refresh_had_read".equals(String.valueOf(payload))) {
                //刷新状态为可见(false),已读(true)
                holder.setVisible(R.id.viewDot, !item.isHasReaded());
            }
        }
    }

    private void onAvatarClick(TopicPushMessageModel model, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        // Taps that arrive in quick succession on the same view id are dropped, as in the other
        // click handlers; otherwise this opens the sender's profile by the model's user id.
        CommunityPersonalActivityN.start(context, model.getSourceUserId());
    }

    /**
     * A nickname tap goes through PushMessageRouter, like a content tap, rather than opening the
     * sender's profile.
     */
    private void onNicknameClick(PushMessage item, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(context, item);
    }
    /**
     * Posts the delete event with the message id, the position at long-press time and the unread
     * state. onContentLongClick posts the identical event. Returning true consumes the long press.
     */
    private static boolean onNicknameLongClick(PushMessage item, ViewHolder viewHolder, View v) {
        LongClickEvent longClickEvent = new LongClickEvent();
        longClickEvent.setMessageId(item.getId());
        longClickEvent.setPosition(viewHolder.getPosition());
        longClickEvent.setUnread(!item.isHasReaded());
        AppDataManager.getInstance().post("community_msg_delete_comment_msg", longClickEvent);
        return true;
    }
    private void onContentClick(PushMessage item, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        PushMessageRouter.handlePushMessage(context, item);
    }
    private static boolean onContentLongClick(PushMessage item, ViewHolder viewHolder, View v) {
        LongClickEvent longClickEvent = new LongClickEvent();
        longClickEvent.setMessageId(item.getId());
        longClickEvent.setPosition(viewHolder.getPosition());
        longClickEvent.setUnread(!item.isHasReaded());
        AppDataManager.getInstance().post("community_msg_delete_comment_msg", longClickEvent);
        return true;
    }
}
