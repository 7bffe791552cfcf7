/*
 * Shows reply comments with a colored "name 回复 name:" prefix, a background that marks non-public
 * replies for users holding certain permissions, and copying on long press. The constructor
 * registers the adapter on the app's event bus. Its @Subscribe methods then keep rows in step with
 * blacklist, delete and shield events on the main thread until unregisterBus is called. The
 * handlers change the model objects and ask for partial redraws with string payloads, and
 * convertPayloads maps each payload back to bindShield or bindContent alone.
 */
package app.adapter3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.dialog2.ShareDialog;
import app.event.DeleteReplyEvent;
import app.event.PullBlackEvent;
import app.event.ShieldChangeEvent;
import app.session.UserSession;
import app.view.RootViewHolder;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import java.util.List;

import net.evmedor.retrofit.bean.res.ReplyComment;

public class ReplyCommentAdapter extends BaseRecyclerAdapter<ReplyComment> {
    private final ShareDialog copier;
    /**
     * Shield event type this list reacts to in onChangeShield.
     */
    private final int contextType;
    private boolean showParentName;
    /**
     * Compared with each reply's user id to add the (卖家) marker; it stays 0 until setCurrentUserId
     * is called.
     */
    private int currentUserId;

    public ReplyCommentAdapter(Context context, RootViewHolder rootViewHolder, int contextType) {
        super(context, R.layout.item_reply_comment);
        this.contextType = contextType;
        // One dialog is built per adapter and reused for every long press.
        copier = new ShareDialog(context, rootViewHolder.getRootView());
        AppDataManager.getInstance().register(this);
    }

    /**
     * Sets the rich text, then prepends the hint-colored prefix. For example, a reply by the
     * current user with nickname A to B, with showParentName on, gives "A(卖家) 回复 B: "; an empty
     * reply-to name leaves out the 回复 part.
     */
    private void bindContent(ViewHolder holder, ReplyComment item) {
        boolean isAuthor = item.getUserId() == currentUserId;
        CustomRichTextView textView = holder.getView(R.id.tv_comment_content);
        textView.setRichParseEnable(true);
        textView.setRichText(item.getContent());
        if (showParentName) {
            String title;
            if (TextUtils.isEmpty(item.getReplyToName())) {
                title = item.getNickname() + (isAuthor ? "(卖家)" : "") + ": ";
            } else {
                title = item.getNickname() + (isAuthor ? "(卖家)" : "") + " 回复 " + item.getReplyToName() + ": ";
            }
            textView.prependText(title, ContextCompat.getColor(context, R.color.color_reply_hint));
        } else {
            String title;
            if (TextUtils.isEmpty(item.getReplyToName())) {
                title = item.getNickname() + ": ";
            } else {
                title = item.getNickname() + " 回复 " + item.getReplyToName() + ": ";
            }
            textView.prependText(title, ContextCompat.getColor(context, R.color.color_reply_hint));
        }
    }

    private void bindShield(ViewHolder holder, ReplyComment item) {
        // Publicity 1 gets the normal background; any other value gets the shield background only
        // when the user holds purview 97 or 9, and the normal one otherwise.
        holder.setBackgroundResource2(R.id.tv_comment_content, item.getPublicity() == 1 ? R.color.bt_click_red_selector2 : UserSession.getInstance().hasPurview(97) || UserSession.getInstance().hasPurview(9) ? R.color.shield_shape : R.color.bt_click_red_selector2);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, ReplyComment item) {
        bindShield(holder, item);
        bindContent(holder, item);
        // Long press on the text hands it to the copy dialog.
        holder.setOnLongClickListener2(R.id.tv_comment_content, v -> copyContent(item, v));
    }

    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, ReplyComment item, List<Object> payLoad) {
        // Each payload in the batch is applied; unknown strings are ignored.
        for (Object payload : payLoad) {
            if ("payload_refresh_shield".equals(String.valueOf(payload))) {
                bindShield(holder, item);
            } else if ("payload_change_pull_black".equals(String.valueOf(payload))) {
                bindContent(holder, item);
            }
        }
    }

    @Subscribe(tags = {@Tag("change_pull_black_status")}, thread = EventThread.MAIN_THREAD)
    public void changePullBlackStatus(PullBlackEvent pullBlackEvent) {
        // A reply can match as author and as reply target, yet gets only one redraw.
        for (ReplyComment comment : items) {
            boolean update = false;
            if (comment.getUserId() == pullBlackEvent.getUserId()) {
                comment.setBlacklisted(pullBlackEvent.isBlack());
                update = true;
            }
            if (comment.getReplyToUserId() == pullBlackEvent.getUserId()) {
                comment.setReplyToUserIsBlack(pullBlackEvent.isBlack());
                update = true;
            }
            if (update) {
                // indexOf gives the position of the first equal item.
                notifyItemChanged(items.indexOf(comment), "payload_change_pull_black");
            }

        }
    }

    @Subscribe(tags = {@Tag("community_delete_reply_comment")}, thread = EventThread.MAIN_THREAD)
    public void delete(DeleteReplyEvent deleteEvent) {
        // Only the first reply with this comment id is removed; breaking right away also keeps the
        // loop from reading shifted positions.
        for (int i = 0; i < getItemCount(); i++) {
            ReplyComment replyComment = getItem(i);
            if (replyComment.getCommentId() == deleteEvent.getCommentId()) {
                removeItem(i);
                break;
            }
        }
    }

    @Subscribe(tags = {@Tag("change_author_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeAuthorShield(ShieldChangeEvent shieldChangeEvent) {
        // Only type 2 events count; value 1 matches the public state in bindShield and is ignored,
        // while any other value removes the reply instead of restyling it.
        if (shieldChangeEvent.getType() != 2) return;
        if (shieldChangeEvent.getValue() == 1) return;
        for (ReplyComment replyComment : items) {
            if (replyComment.getCommentId() == shieldChangeEvent.getCommentId()) {
                // The loop exits right after removal, so iteration never continues over the
                // changed list.
                removeItem(items.indexOf(replyComment));
                break;
            }
        }
    }

    @Subscribe(tags = {@Tag("change_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeShield(ShieldChangeEvent shieldChangeEvent) {
        // Events for other list types are ignored.
        if (shieldChangeEvent.getType() != contextType) return;
        for (ReplyComment item : getItems()) {
            if (item.getCommentId() == shieldChangeEvent.getCommentId()) {
                // The value is narrowed to a byte and stored, so later full binds also show the
                // new state.
                item.setPublicity((byte) shieldChangeEvent.getValue());
                notifyItemChanged(getItems().indexOf(item), "payload_refresh_shield");
                break;
            }
        }
    }

    private boolean copyContent(ReplyComment item, View v) {
        copier.setContent(item.getContent());
        // Returning true consumes the long press.
        return true;
    }

    public void unregisterBus() {
        // Any exception from unregistering is swallowed.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignore) {
        }
    }

    public void setShowParentName(boolean showParentName) {
        this.showParentName = showParentName;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }
}
