/*
 * Binds the replies under a course evaluation, each as rich text made of nickname, optional
 * identity badge, optional reply target and content, with a background that reflects shielding and
 * the viewer's purview. The constructor registers the adapter on the app event bus. Its
 * subscribers update items and send payloads that convertPayloads uses to redo only the background
 * or only the text, and unregister stops delivery. A long press on the content passes its plain
 * text to the share dialog.
 */
package app.classvideo.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.dialog2.ShareDialog;
import event.ClassroomReplyDeleteEvent;
import app.event.DeleteReplyEvent;
import app.event.PullBlackEvent;
import app.event.ShieldChangeEvent;
import app.session.UserSession;
import app.text.RichTextManager;
import app.view.RootViewHolder;

import java.util.List;

import net.evmedor.androidbaseconfig.widget.rich.RichTextView;
import net.evmedor.retrofit.bean.res.CourseReplyComment;
import net.evmedor.retrofit.bean.res.ReplyComment;

public class CourseReplyAdapter extends BaseRecyclerAdapter<CourseReplyComment> {

    /**
     * Built once against the host's root view and reused by every long press.
     */
    private final ShareDialog clipboardHelper;
    /**
     * When false the adapter obeys course_delete_sub_evaluate; when true it obeys
     * community_delete_reply_comment.
     */
    final private boolean subReply;

    CourseReplyAdapter(Context context, RootViewHolder host, boolean subReply) {
        super(context, R.layout.item_list_evaluate_sub);
        this.subReply = subReply;
        clipboardHelper = new ShareDialog(context, host.getRootView());
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, final CourseReplyComment comment) {
        bindTextColor(holder, comment);
        bindContent(holder, comment);
        holder.setOnLongClickListener2(R.id.text_content, (v)-> onContentLongClick(comment, v));
    }

    @Override
    protected void convertPayloads(int position, ViewHolder holder, CourseReplyComment comment, List<Object> payloads) {
        // Unknown payloads are ignored, and both updates are applied when both payloads are
        // queued.
        for (Object payload : payloads) {
            if ("payload_refresh_shield".equals(String.valueOf(payload))) {
                bindTextColor(holder, comment);
            } else if ("payload_change_pull_black".equals(String.valueOf(payload))) {
                bindContent(holder, comment);
            }
        }
    }

    /**
     * Each prepend goes in front of the text so far, so the steps run in reverse. For nickname A,
     * a coach badge and target B, the row reads A, the badge, " 回复 B", then " :  " and the
     * content.
     */
    private void bindContent(ViewHolder holder, CourseReplyComment comment) {
        RichTextView richTextView = (CustomRichTextView) holder.getView(R.id.text_content);
        richTextView.setRichParseEnable(true);
        richTextView.setRichText(" :  " + comment.getContent());
        if (!TextUtils.isEmpty(comment.getReplyToName())) {
            richTextView.prependText(" 回复 " + comment.getReplyToName(), ContextCompat.getColor(context, R.color.vitaWhite));
        }
        // Identity 1 gets the coach badge, 2 gets the lecturer badge, and any other value gets no
        // badge.
        if (comment.getIdentityType() == 1) {
            richTextView.prependImageWithOffset(R.drawable.ic_badge_coach, 2);
        } else if (comment.getIdentityType() == 2) {
            richTextView.prependImageWithOffset(R.drawable.ic_badge_lecturer, 2);
        }
        richTextView.prependText(comment.getNickname(), ContextCompat.getColor(context, R.color.vitaWhite));
    }

    private void bindTextColor(ViewHolder holder, CourseReplyComment comment) {
        final int colorId;
        // A publicity of 1, or a viewer holding neither purview 97 nor 9, gets the 3399 gray; all
        // others get 3366.
        if (comment.getPublicity() == 1 || (!UserSession.getInstance().hasPurview(97) && !UserSession.getInstance().hasPurview(9))) {
            colorId = R.color.color_gray_3399;
        } else {
            colorId = R.color.color_gray_3366;
        }
        holder.setBackgroundResource2(R.id.text_content, colorId);
    }

    @Subscribe(tags = @Tag("change_pull_black_status"), thread = EventThread.MAIN_THREAD)
    public void changePullBlackStatus(PullBlackEvent event) {
        // Every matching comment is updated, not just the first. A comment whose author and reply
        // target are both the user still gets only one notification.
        for (CourseReplyComment comment : items) {
            boolean refresh = false;
            if (comment.getUserId() == event.getUserId()) {
                comment.setBlacklisted(event.isBlacklisted());
                refresh = true;
            }
            if (comment.getReplyToUserId() == event.getUserId()) {
                comment.setReplyToUserIsBlack(event.isBlacklisted());
                refresh = true;
            }
            if (refresh) {
                notifyItemChanged(items.indexOf(comment), "payload_change_pull_black");
            }
        }
    }

    @Subscribe(tags = @Tag("course_delete_sub_evaluate"), thread = EventThread.MAIN_THREAD)
    public void deleteSubEvaluate(ClassroomReplyDeleteEvent event) {
        if (subReply) return;
        // The loop ends right after removeItem, so indices shifted by the removal are never read;
        // only the first matching comment is removed.
        for(int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getCommentId() == event.getCommentId()) {
                removeItem(i);
                break;
            }
        }
    }

    @Subscribe(tags = @Tag("community_delete_reply_comment"), thread = EventThread.MAIN_THREAD)
    public void deleteSubReply(DeleteReplyEvent event) {
        if (!subReply) return;
        // 先在item中找出删除的子评论
        for(int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getCommentId() == event.getCommentId()) {
                removeItem(i);
                break;
            }
        }
    }

    /**
     * 接收屏蔽状态修改消息
     *
     * @param event  {@link ShieldChangeEvent}
     */
    @Subscribe(tags = {@Tag("change_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeShield(ShieldChangeEvent event) {
        // Only shield changes of type 9 or 13 apply. The new publicity is narrowed to a byte, and
        // only the first matching reply is redrawn.
        if (event.getType() == 9 ||
                event.getType() == 13) {
            for (ReplyComment reply : getItems()) {
                if (reply.getCommentId() == event.getCommentId()) {
                    reply.setPublicity((byte) event.getPublicity());
                    notifyItemChanged(getItems().indexOf(reply), "payload_refresh_shield");
                    break;
                }
            }
        }
    }

    private boolean onContentLongClick(CourseReplyComment comment, View view) {
        // The rich content is rendered to spans and flattened by toString, so the dialog gets
        // plain text; returning true consumes the long press.
        final String text = RichTextManager.getInstance().toSpannableText(context, comment.getContent()).toString();
        clipboardHelper.setContent(text);
        return true;
    }

    public void unregister() {
        // Any exception from unregistering is swallowed, so this call never throws.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
    }
}
