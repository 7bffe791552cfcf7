/*
 * Turns the popup's report, delete and shield choices into requests, mapping the adapter's page
 * type and the target kind (0 for the main reply, anything else for a comment) to the numeric
 * codes each request uses. Delete and shield results come back through the bus events handled in
 * CommunityReplyAdapter.
 */
package app.community.reply2;

import android.content.Context;

import app.community.reply3.ReplyPublisher;
import app.popup2.CommentMenuPopup;
import app.util2.UrlRouter;

class ReplyMenuListener extends CommentMenuPopup.SimpleCommentMenuListener {
    final CommunityReplyAdapter adapter;
    final Context context;

    @Override
    public void onReport(int id, int type) {
        if (adapter.replyType == 11) {
            // Course video reports use 14 for the main reply and 15 for a comment. Course messages
            // (type 8) use 7 and 8.
            UrlRouter.openReport(context, type == 0 ? 14 : 15, id);
        } else {
            if (adapter.replyType == 8) {
                UrlRouter.openReport(context, type == 0 ? 7 : 8, id);
            } else {
                if (type == 0) {    // 主题
                    // Main reply reports use 3, or 4 on evaluation pages and 9 on news pages.
                    // Every comment report outside types 8 and 11 uses 5.
                    int finalType = 3;
                    if (adapter.replyType == 3) finalType = 4;
                    else if (adapter.replyType == 20) finalType = 9;
                    UrlRouter.openReport(context, finalType, id);
                } else {
                    UrlRouter.openReport(context, 5, id);
                }
            }
        }
        adapter.popupMenu.dismiss();
    }

    @Override
    public void onDelete(int id, int type) {
        int finalType;
        // A main reply delete uses 2 by default, 4 for evaluations, 5 for course messages, 7 for
        // news and 11 for course video. Comment deletes use 3, 6, 8 or 12 in the same order.
        if (type == 0) {
            finalType = 2;
            if (adapter.replyType == 3) finalType = 4;
            else if (adapter.replyType == 8) finalType = 5;
            else if (adapter.replyType == 20) finalType = 7;
            else if (adapter.replyType == 11 || adapter.replyType == 101) finalType = 11;
        } else {
            finalType = 3;
            if (adapter.replyType == 8) finalType = 6;
            else if (adapter.replyType == 11) finalType = 12;
            else if (adapter.replyType == 20) finalType = 8;
            else if (adapter.replyType == 101) finalType = 12;
        }
        // The popup's type becomes DeleteCallback's mode, which decides whether the main reply or
        // a comment is treated as deleted.
        ReplyPublisher.showDeleteConfirm(context, id, finalType, new DeleteCallback(this, type, id), adapter.host.bindToLifecycle());
    }

    @Override
    public void onShield(int id, int type, boolean shielded) {
        // Non-managers, and rows already shielded, go through the confirm path with 1 or 2. Those
        // are the same type codes onChangeAuthorShield tests.
        if (!adapter.canManage || adapter.popupMenu.isShielded()) {
            ReplyPublisher.showMaskedConfirm(context, type == 0 ? 1 : 2, id, shielded, adapter.host.bindToLifecycle());
        } else {
            int finalType;
            if (type == 0) { // 主题
                // The manager path uses codes that match onChangeShield. A course video main reply
                // sends 12, and a comment on a type 2 page sends 5.
                finalType = adapter.replyType == 11 || adapter.replyType == 101 ? 12 : adapter.replyType;
                if (adapter.replyType == 20) finalType = 10;
            } else { // 留言
                finalType = 7;
                if (adapter.replyType == 2) finalType = 5;
                else if (adapter.replyType == 3) finalType = 6;
                else if (adapter.replyType == 8) finalType = 9;
                else if (adapter.replyType == 11 || adapter.replyType == 101) finalType = 13;
                else if (adapter.replyType == 20) finalType = 11;
            }
            ReplyPublisher.showMaskDialog(context, adapter.host.getRootView(), finalType, id, shielded, adapter.host.bindToLifecycle());
        }
    }

    ReplyMenuListener(CommunityReplyAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }
}
