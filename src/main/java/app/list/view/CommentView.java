/*
 * Comment list screen with scroll callbacks: shows the comment count, exposes its root view and
 * shows reply results.
 */
package app.list.view;

import android.view.View;

import app.view.ScrollCallback;

import net.evmedor.retrofit.bean.res.ReplyMessageModel;

public interface CommentView extends ScrollCallback {

    void setCommentCount(int commentCount);

    View getRootView();

    void showReplyResult(ReplyMessageModel model, String replyInfo, boolean success);
}
