/*
 * Binds comment push messages into item_reply_comment_me rows. Each message's relData JSON is
 * parsed into a TopicPushMessageModel, which supplies the sender's avatar, name, badge, time and
 * cover. The PushMessage itself supplies the content, reply text, unread dot and skip type. Taps
 * open the sender's profile, hand the message to PushMessageRouter, or, for the reply text, open a
 * screen chosen by skipMainContentType. Long presses post a delete event through AppDataManager,
 * and a rebind carrying "payload_refresh_had_read", as sent by
 * PushAdapterManager.markMessagesRead, only refreshes the dot.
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
import event.MessageTrackEvent;
import app.image.ImageLoader;
import json.JsonUtils;
import app.util.AppHelper;
import app.util2.DateUtils;
import app.util2.TopicMediaLoader;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.classroom_video.view.ClassroomVideosActivity;
import com.belvelix.cgxueba.view.community_detail.view.CommunityDetailActivity;
import com.belvelix.cgxueba.view.community_personal.view.CommunityPersonalActivityN;
import com.belvelix.cgxueba.view.resource.view.ResourceDetailActivityN;
import com.belvelix.cgxueba.view.webview.WebViewActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.util.List;

import net.evmedor.retrofit.bean.res.PushMessage;
import net.evmedor.retrofit.bean.res.TopicAttachMultimedia;
import net.evmedor.retrofit.bean.res.TopicPushMessageModel;

/**
 * Rows are recycled, so both branches of convert set every view and listener they touch; otherwise
 * a reused row would keep the previous message's avatar, cover or click targets.
 */
class CommentPushAdapter extends BaseRecyclerAdapter<PushMessage> {
    CommentPushAdapter(Context context) {
        super(context, R.layout.item_reply_comment_me);
    }

    @Override
    protected void convert(int position, ViewHolder holder, PushMessage item) {
        // relData is parsed again on every bind, not cached on the item, so a rebind after a
        // payload-less notify repeats the parse.
        TopicPushMessageModel model = JsonUtils.fromJson(item.getRelData(), TopicPushMessageModel.class);
        // When relData does not parse, a toast appears each time this row binds and the row is
        // cleared of the previous message's data and listeners.
        if (null == model) {
            AppHelper.showShortToast(context, context.getString(R.string.pushmsg_relModel_nil));
            ((ImageView) holder.getView(R.id.ivAvatar)).setImageDrawable(null);
            holder.setText2(R.id.tvUserName, "")
                    .setVisible(R.id.viewDot, !item.isHasReaded())
                    .setVisible(R.id.ivVerify, false)
                    .setText2(R.id.tvTime, "")
                    .setVisible(R.id.tvHtml, false)
                    .setInvisible(R.id.ivCover, false)
                    .setVisible(R.id.ivPlay, false);
            CustomRichTextView emptyText = holder.getView(R.id.tvHtmlDetail);
            emptyText.setRichParseEnable(true);
            emptyText.setRichText(item.getContent());
            // The cleared views had lambdas that captured the earlier row's model and item, so
            // without this a tap would open or delete that earlier message.
            clearListeners(holder, R.id.ivAvatar, R.id.tvHtmlDetail, R.id.tvHtml);
            return;
        }
        // The verified badge shows only when the verified state is exactly 1; any other value,
        // including 0, hides it.
        ImageLoader.loadRoundedUrl(context, holder.getView(R.id.ivAvatar), model.getSourceUserHeadImageUrl());
        holder.setText2(R.id.tvUserName, model.getSourceUserNickName())
                .setVisible(R.id.viewDot, !item.isHasReaded())
                .setVisible(R.id.ivVerify, model.getSourceUserVerifiedState() == 1)
                .setText2(R.id.tvTime, DateUtils.getFriendlyDateTime(model.getPushContentCreationTime()));
        CustomRichTextView richText=  holder.getView(R.id.tvHtmlDetail);
        richText.setRichParseEnable(true);
        richText.setRichText(item.getContent());
        // TextUtils.isEmpty treats null like an empty string, so a model with no host image URL
        // takes this branch and hides both the cover and the play overlay.
        if (TextUtils.isEmpty(model.getHostFirstImageUrl())) {
            holder.setInvisible(R.id.ivCover, false)
                    .setVisible(R.id.ivPlay, false);
        } else {
            holder.setInvisible(R.id.ivCover, true);
            TopicAttachMultimedia media = new TopicAttachMultimedia();
            media.setResourceType(model.getHostFirstImageType());
            media.setResourceUrl(model.getHostFirstImageUrl());
            // The flag is true unless skipType is 112, 113 or 114. ivPlay shows for 112 and 113,
            // using icon_audio_small for 112 and suva_icon_play2 for 113. For example, skipType
            // 113 gives flag false and a visible play icon, while 114 gives flag false and no
            // overlay.
            TopicMediaLoader.bindCoverFlagged(context, holder.getView(R.id.ivCover), media, item.getSkipType() != 112 && item.getSkipType() != 113 && item.getSkipType() != 114);
            holder.setVisible(R.id.ivPlay, item.getSkipType() == 113 || item.getSkipType() == 112)
                    .setImageResource2(R.id.ivPlay, item.getSkipType() == 112 ? R.drawable.icon_audio_small : R.drawable.suva_icon_play2);
        }
        // A null or empty replyContent hides tvHtml; otherwise the reply is shown with rich
        // parsing, like the main content.
        if (TextUtils.isEmpty(item.getReplyContent())) {
            holder.setVisible(R.id.tvHtml, false);
        } else {
            holder.setVisible(R.id.tvHtml, true);
            CustomRichTextView replyText= holder.getView(R.id.tvHtml);
            replyText.setRichParseEnable(true);
            replyText.setRichText(item.getReplyContent());
        }

        // Listeners are rebound on each full bind so that they capture this row's model and item.
        // Both long-press targets post the same delete event.
        holder.setOnClickListener2(R.id.ivAvatar, v -> onAvatarClick(model, v))
                .setOnClickListener2(R.id.tvHtmlDetail, v -> onContentClick(item, v))
                .setOnClickListener2(R.id.tvHtml, v -> onReplyClick(model, item, v))
                .setOnLongClickListener2(R.id.tvHtmlDetail, v -> onContentLongClick(item, holder, v))
                .setOnLongClickListener2(R.id.tvHtml, v -> onReplyLongClick(item, holder, v));
    }

    /**
     * Only the read-state payload is acted on. String.valueOf lets a non-String payload be
     * compared through its toString, and any other payload leaves the row unchanged.
     */
    @Override
    protected void convertPayloads(int position, ViewHolder holder, PushMessage item, List<Object> payloads) {
        for (Object payload : payloads) {
            if ("payload_refresh_had_read".equals(String.valueOf(payload))) {
                //刷新状态为可见(false),已读(true),
                holder.setVisible(R.id.viewDot, !item.isHasReaded());
            }
        }
    }

    /**
     * Removes both click and long-click handlers from each given view id; it is used only on the
     * failed-parse path.
     */
    private static void clearListeners(ViewHolder holder, int... ids) {
        for (int id : ids) {
            View view = holder.getView(id);
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
        }
    }

    private void onAvatarClick(TopicPushMessageModel model, View v) {
        // Taps that ClickUtils.isFastClick reports for this view id are dropped.
        if (ClickUtils.isFastClick(v.getId())) return;
        // Opens the sender's profile using the id from the parsed model, not from the PushMessage.
        CommunityPersonalActivityN.start(context, model.getSourceUserId());
    }

    private void onContentClick(PushMessage item, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;
        // Content taps always go through the generic router, unlike reply taps, which may open a
        // screen directly.
        PushMessageRouter.handlePushMessage(context, item);
    }

    private void onReplyClick(TopicPushMessageModel model, PushMessage item, View v) {
        if (ClickUtils.isFastClick(v.getId())) return;

        // The direct jump needs a non-zero content id and a type of 0 to 4, 10 or 11; anything
        // else falls back to the router. For example, id 55 with type 10 launches
        // ClassroomVideosActivity for 55, while type 5 or id 0 goes to PushMessageRouter.
        if (model.getSkipMainContentId() != 0 &&
                (model.getSkipMainContentType() == 0 || model.getSkipMainContentType() == 1 || model.getSkipMainContentType() == 2 ||model.getSkipMainContentType() == 3 || model.getSkipMainContentType() == 4
                || model.getSkipMainContentType() == 10 || model.getSkipMainContentType() == 11)) {

            // The tracking event is posted only while the message is unread; this method does not
            // change the item's read flag.
            if(!item.isHasReaded()) {
                MessageTrackEvent messageTrackEvent = new MessageTrackEvent();
                messageTrackEvent.setMessageId(item.getId());
                messageTrackEvent.setCategoryType(item.getCategroyType());
                AppDataManager.getInstance().post("community_msg_click_comment_msg", messageTrackEvent);
            }

            // Types 0, 2, 3 and 4 share the community detail screen, which receives the type as
            // well as the id. Type 1 is handled last, after 10 and 11.
            if (model.getSkipMainContentType() == 0 || model.getSkipMainContentType() == 2 || model.getSkipMainContentType() == 3
                    || model.getSkipMainContentType() == 4) {
                CommunityDetailActivity.startWithType(context, model.getSkipMainContentId(), model.getSkipMainContentType());
            } else if(model.getSkipMainContentType() == 10) {
                ClassroomVideosActivity.launch(context, model.getSkipMainContentId());
            } else if(model.getSkipMainContentType() == 11){
                WebViewActivity.startById(context, model.getSkipMainContentId());
            } else if(model.getSkipMainContentType() == 1) {//资源
                ResourceDetailActivityN.start(context, model.getSkipMainContentId());
            }
        } else {
            PushMessageRouter.handlePushMessage(context, item);
        }
    }

    /**
     * Posts the same delete event as onReplyLongClick, carrying the message id, the holder
     * position at the time of the long press and the unread state. Returning true reports the
     * long press as consumed.
     */
    private static boolean onContentLongClick(PushMessage item, ViewHolder holder, View v) {
        LongClickEvent longClickEvent = new LongClickEvent();
        longClickEvent.setMessageId(item.getId());
        longClickEvent.setPosition(holder.getPosition());
        longClickEvent.setUnread(!item.isHasReaded());
        AppDataManager.getInstance().post("community_msg_delete_comment_msg", longClickEvent);
        return true;
    }

    private static boolean onReplyLongClick(PushMessage item, ViewHolder holder, View v) {
        LongClickEvent longClickEvent = new LongClickEvent();
        longClickEvent.setMessageId(item.getId());
        longClickEvent.setPosition(holder.getPosition());
        longClickEvent.setUnread(!item.isHasReaded());
        AppDataManager.getInstance().post("community_msg_delete_comment_msg", longClickEvent);
        return true;
    }
}
