/*
 * Handles the server response to deleting a course comment or evaluation. On success it posts a
 * ClassroomReplyDeleteEvent tagged class_video_delete_reply, typed 5 for comments and 11 for
 * evaluations, and ClassVideoAdapter.delete consumes that event to remove the row.
 */
package app.classvideo.ui;

import app.bus.AppDataManager;
import app.common.CommonActions;

import event.ClassroomReplyDeleteEvent;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.CourseReplyV2;

import callback.ResponseCallback;

class ReplyDeleteCallback extends ResponseCallback {
    /**
     * Kept as Object and cast in onSuccess, so it must be a CourseReplyV2.
     */
    final Object reply;
    final int replyId;

    @Override
    public void onSuccess(Response response) {
        if (CommonActions.handleResponseCode(ReplyDeleteCallback.this.listener.context, response)) {
            ClassroomReplyDeleteEvent event = new ClassroomReplyDeleteEvent();
            event.setType(((CourseReplyV2) ReplyDeleteCallback.this.reply).isComment() ? 5 : 11);
            event.setReplyId(ReplyDeleteCallback.this.replyId);
            event.setCourseId(ReplyDeleteCallback.this.listener.owner.courseId);
            AppDataManager.getInstance().post("class_video_delete_reply", event);//评论删除事件

        } else if ("01".equals(response.getResultCode())) {
            // Result code "01" shows the server's message as a toast; other codes get no toast
            // here.
            ReplyDeleteCallback.this.listener.owner.pageView.showShortToast(response.getData());
        }
    }

    @Override
    public void onFailure(String error) {
        CommonActions.showNetworkError(ReplyDeleteCallback.this.listener.context, error);
    }

    final ReplyMenuListener listener;


    ReplyDeleteCallback(ReplyMenuListener listener, Object reply, int replyId) {
        this.listener = listener;
        this.reply = reply;
        this.replyId = replyId;
    }
}
