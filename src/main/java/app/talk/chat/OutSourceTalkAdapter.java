/*
 * Binds one row per conversation summary in a chat list: a rounded avatar, the display name, a
 * friendly time for the last message, an unread badge and a preview of that message. Full binds go
 * through convert. Partial refreshes go through convertPayloads, which picks what to update from
 * the first payload string. Both hand the preview to bindContent, which shows text-type messages
 * as rich text and shows a bracketed label from getContentTypeLabel for any other content type.
 * Tapping the preview opens the conversation screen.
 */
package app.talk.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.image.ImageLoader;
import app.util2.DateUtils;

import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.view.outsource_talk.view.OutSourceTalkActivity;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.util.List;

import net.evmedor.retrofit.bean.res.TalkContentProfile;

/**
 * 外包交流的会话列表适配器
 */
public class OutSourceTalkAdapter extends BaseRecyclerAdapter<TalkContentProfile> {


    public OutSourceTalkAdapter(Context context) {
        super(context, R.layout.item_list_talk_out_source);
    }

    @Override
    protected void convert(int position, ViewHolder holder, TalkContentProfile item) {
        ImageLoader.loadRoundedUrl(context, (ImageView) holder.getView(R.id.iv_item_list_talk_out_source_head)
                , item.getShowHeadImgUrl());
        // With no last message the time is set to empty. The badge text is always written but is
        // visible only for counts above zero, so a count of 0 sets "0" and hides the badge.
        holder.setText2(R.id.tv_item_list_talk_out_source_name, item.getShowName())
                .setText2(R.id.tv_item_list_talk_out_source_time, item.getTalkContent() != null
                        ? DateUtils.getFriendlyDateTime(item.getTalkContent().getCreateTime()) : "")
                .setText2(R.id.tv_item_list_talk_out_source_count, String.valueOf(item.getNewMsgCount()))
                .setVisible(R.id.tv_item_list_talk_out_source_count, item.getNewMsgCount() > 0);
        if (item.getTalkContent() != null) {
            bindContent(holder, item);
        } else {
            // Holders are recycled, so without this clear a row with no last message would keep
            // the previous row's preview.
            holder.setText2(R.id.crtv_item_list_talk_out_source_content, "");
        }
        // Only the preview view opens the conversation; taps elsewhere on the row are not handled
        // here.
        holder.setOnClickListener2(R.id.crtv_item_list_talk_out_source_content, v -> {
            openTalk(item, v);
        });
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, TalkContentProfile item, List<Object> payloads) {
        // These strings must match the payloads the caller passes to notifyItemChanged. Only the
        // first payload is read, and an unknown string leaves the row unchanged.
        final String payloadUpdateNewMsgCountAndContent = "payload_update_new_msg_count_and_content";
        final String payloadUpdateNewMsgCount = "payload_update_new_msg_count";
        final String payloadUpdateContent = "payload_update_content";
        switch ((String) payloads.get(0)) {
            case payloadUpdateNewMsgCountAndContent: {
                holder.setText2(R.id.tv_item_list_talk_out_source_time, DateUtils.getFriendlyDateTime(item.getTalkContent().getCreateTime()))
                        .setVisible(R.id.tv_item_list_talk_out_source_count, item.getNewMsgCount() > 0)
                        .setText2(R.id.tv_item_list_talk_out_source_count, String.valueOf(item.getNewMsgCount()));
                bindContent(holder, item);
                break;
            }
            // This branch refreshes only the badge and leaves the time and preview as they are.
            case payloadUpdateNewMsgCount: {
                holder.setVisible(R.id.tv_item_list_talk_out_source_count, item.getNewMsgCount() > 0)
                        .setText2(R.id.tv_item_list_talk_out_source_count, String.valueOf(item.getNewMsgCount()));
                break;
            }
            case payloadUpdateContent: {
                holder.setText2(R.id.tv_item_list_talk_out_source_time, DateUtils.getFriendlyDateTime(item.getTalkContent().getCreateTime()));
                bindContent(holder, item);
                break;
            }
            default:
                break;
        }
    }

    private void bindContent(ViewHolder holder, TalkContentProfile item) {
        CustomRichTextView crtv = (CustomRichTextView) holder.getView(R.id.crtv_item_list_talk_out_source_content);
        // Content types 0 and 20 show the message text as rich text with link taps turned off.
        // Every other type replaces the preview with a label.
        if (item.getTalkContent().getContentType() == 0 || item.getTalkContent().getContentType() == 20) {
            crtv.setEnableClickUrl(false);
            crtv.setRichText(item.getTalkContent().getContent());
        } else {
            crtv.setText(getContentTypeLabel(item.getTalkContent().getContentType()));
        }
    }

    /**
     * Types not matched below fall through to the rich-text label, so type 4 and type 7 both
     * return "[富文本消息]".
     */
    private String getContentTypeLabel(int type) {
        if (type == 1) {
            return "[动画表情]";
        } else if (type == 2 || type == 3) {
            return "[图片]";
        } else if (type == 5) {
            return "[视频]";
        } else if (type == 6) {
            return "[文件]";
        } else {
            return "[富文本消息]";
        }
    }

    /**
     * 打开会话详情
     */
    private void openTalk(TalkContentProfile item, View view) {
        // Opens the conversation screen for this row's session id, passing the shown name and true
        // as the last flag.
        OutSourceTalkActivity.startForCheck(context, item.getTalkSessionId(), item.getShowName(), true);
    }
}
