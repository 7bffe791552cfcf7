/*
 * Shows the replies under one appraisal, with the author's name prefixed to each reply's text and
 * a background chosen by the reply's publicity. Each instance registers on the AppDataManager bus.
 * It removes a reply when a delete event names it, and it redraws a reply's background when a
 * shield event of type 101 names it. unregister() must be called to leave the bus;
 * AppraiseListAdapter.destroy() does this for every instance it created.
 */
package app.appraise;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;
import com.belvelix.cgxueba.widget.CustomRichTextView;

import app.bus.AppDataManager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.session.UserSession;

import app.event.ShieldChangeEvent;

import java.util.List;

import net.evmedor.retrofit.bean.res.AppraiseComment;

public class CommentListAdapter extends BaseRecyclerAdapter<AppraiseComment> {
    /**
     * Every row uses one layout. Registering here lets the delete and shield events reach this
     * instance.
     */
    CommentListAdapter(Context context) {
        super(context, 2131558871);
        AppDataManager.getInstance().register(this);
    }

    /**
     * The prefix is the author's name, then " 回复 " and the reply-to name when one is set, then
     * "："; without a reply-to name it is just the author's name and "：". The prefix is drawn in
     * its own colour.
     */
    @Override
    protected void convert(int viewType, ViewHolder holder, AppraiseComment comment) {
        bindPublicity(holder, comment);
        CustomRichTextView commentView = holder.getView(R.id.tvReplyAppraise);
        commentView.setText(comment.getContent());
        if (!TextUtils.isEmpty(comment.getReplyToName())) {
            commentView.prependText(comment.getNickname() + " 回复 " + comment.getReplyToName() + "：", ContextCompat.getColor(context, 2131099695));
        } else {
            commentView.prependText(comment.getNickname() + "：", ContextCompat.getColor(context, 2131099695));
        }
    }

    /**
     * Every payload, including "shield", only refreshes the background.
     */
    @Override
    protected void convertPayloads(int viewType, ViewHolder holder, AppraiseComment comment, List<Object> payloads) {
        bindPublicity(holder, comment);
    }

    /**
     * Only the first reply with the matching id is removed. The break is needed because removing
     * from items while the for-each loop continues would throw ConcurrentModificationException.
     */
    @Subscribe(tags = {@Tag("out_source_delete_evaluate")}, thread = EventThread.MAIN_THREAD)
    public void deleteEvaluate(Integer commentId) {
        for (AppraiseComment comment : items) {
            if (comment.getCommentId() == commentId) {
                removeItem(items.indexOf(comment));
                break;
            }
        }
    }

    @Subscribe(tags = {@Tag("change_shield")}, thread = EventThread.MAIN_THREAD)
    public void onChangeShield(ShieldChangeEvent event) {
        // Shield events of other types are meant for other lists and are ignored.
        if (event.getType() != 101) {
            return;
        }
        for (AppraiseComment comment : items) {
            if (comment.getCommentId() == event.getId()) {
                comment.setPublicity((byte) event.getPublicity());
                notifyItemChanged(items.indexOf(comment), "shield");
                break;
            }
        }
    }

    /**
     * The alternate background is used only when publicity is not 1 and the current user holds
     * purview 97 or 9. Every other case gets the default background.
     */
    private void bindPublicity(ViewHolder holder, AppraiseComment comment) {
        int drawable = comment.getPublicity() != 1 && (UserSession.getInstance().hasPurview(97) || UserSession.getInstance().hasPurview(9)) ? 2131100073 : 2131100091;
        holder.setBackgroundResource2(R.id.tvReplyAppraise, drawable);
    }

    /**
     * Exceptions are swallowed, so calling this more than once is harmless.
     */
    public void unregister() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
    }
}
