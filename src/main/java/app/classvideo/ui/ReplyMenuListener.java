/*
 * Receives the actions chosen in ClassVideoAdapter's shared CommentMenuPopup, where position is
 * the adapter position that showReplyMenu stored. Each action becomes a report page, a delete
 * confirmation, a sticky toggle or a shield dialog. Type codes follow the comment/evaluation
 * split: 7/14 for reports, 5/11 for deletes and 8/12 for shielding.
 */
package app.classvideo.ui;

import android.content.Context;

import app.popup2.CommentMenuPopup;
import app.util2.UrlRouter;
import app.community.reply3.ReplyPublisher;

import net.evmedor.retrofit.bean.res.CourseReplyV2;

class ReplyMenuListener extends CommentMenuPopup.SimpleCommentMenuListener {
    @Override
    public void onReport(int replyId, int position) {
        // Report and delete close the popup themselves; set-top and shield leave it to the
        // adapter's sticky and shield event handlers.
        Object item = ReplyMenuListener.this.owner.getItems().get(position);
        if (item instanceof CourseReplyV2) {
            UrlRouter.openReport(ReplyMenuListener.this.context, ((CourseReplyV2) item).isComment() ? 7 : 14, replyId);
        }
        ReplyMenuListener.this.owner.replyPopupMenu.dismiss();
    }

    @Override
    public void onDelete(final int replyId, int position) {
        final Object item = ReplyMenuListener.this.owner.getItems().get(position);
        if (item instanceof CourseReplyV2) {
            ReplyPublisher.showDeleteConfirm(
                    context,
                    replyId,
                    ((CourseReplyV2) item).isComment() ? 5 : 11,
                    new ReplyDeleteCallback(ReplyMenuListener.this, item, replyId),
                    owner.pageView.bindToLifecycle()
            );
        }
        ReplyMenuListener.this.owner.replyPopupMenu.dismiss();
    }

    @Override
    public void onSetTop(final int replyId, int position) {
        // The reply is looked up by position, not by replyId.
        owner.toggleSticky(position);
    }

    @Override
    public void onShield(int replyId, int position, boolean isShield) {
        Object item = ReplyMenuListener.this.owner.getItems().get(position);
        if (item instanceof CourseReplyV2) {
            ReplyPublisher.showMaskDialog(context, owner.pageView.getRootView(), ((CourseReplyV2) item).isComment() ? 8 : 12, replyId, isShield, owner.pageView.bindToLifecycle());
        }
    }

    final Context context;
    final ClassVideoAdapter owner;

    ReplyMenuListener(ClassVideoAdapter owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
}
