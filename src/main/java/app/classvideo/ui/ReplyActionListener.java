/*
 * Handles the comment popup's menu actions for evaluations: delete opens a confirmation through
 * ReplyPublisher, bound to the host's lifecycle, whose result goes to DeleteEvaluateCallback, and
 * report does nothing.
 */
package app.classvideo.ui;

import android.content.Context;

import app.community.reply3.ReplyPublisher;
import app.popup2.CommentMenuPopup;

class ReplyActionListener extends CommentMenuPopup.SimpleCommentMenuListener {
    final LearnPathAdapter adapter;
    final Context context;

    ReplyActionListener(LearnPathAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onReport(int commentId, int position) {
    }

    @Override
    public void onDelete(int commentId, int position) {
        ReplyPublisher.showDeleteConfirm(context, commentId, 11, new DeleteEvaluateCallback(this, commentId), adapter.host.bindToLifecycle());
    }
}
