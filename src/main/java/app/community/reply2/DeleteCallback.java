/*
 * Handles the server result of a delete that was confirmed from the reply menu, and turns a
 * success into bus events that the adapter's delete handlers consume. For the main reply (mode 0)
 * it posts an event that closes the page, or finishes the host directly on news pages. For
 * comments it posts an event that removes the row and lowers the total. A result code of "01"
 * shows the returned data as a toast, and network failures go to the shared error display.
 */
package app.community.reply2;

import callback.ResponseCallback;
import app.common.CommonActions;
import event.ClassroomReplyDeleteEvent;
import app.event.DeleteReplyEvent;

import com.hwangjr.rxbus.RxBus;

import net.evmedor.retrofit.bean.base.Response;

class DeleteCallback extends ResponseCallback {
    final ReplyMenuListener listener;
    /**
     * Holds the type value passed to ReplyMenuListener.onDelete: 0 for the main reply, anything
     * else for a comment.
     */
    final int mode;
    final int targetId;

    @Override
    public void onSuccess(Response response) {
        // Only a response that handleResponseCode accepts triggers the dismissal and the events
        // below.
        if (CommonActions.handleResponseCode(this.listener.context, response)) {
            this.listener.adapter.popupMenu.dismiss();
            if (mode == 0) {
                // 回复删除
                switch (this.listener.adapter.replyType) {
                    case 2:
                    case 4:
                        RxBus.get().post("community_delete_topic_reply", targetId);
                        break;
                    case 3:
                        RxBus.get().post("community_delete_evaluate", targetId);
                        break;
                    case 8:
                        // 课程留言
                        ClassroomReplyDeleteEvent classroomReplyHandlingEvent1 = new ClassroomReplyDeleteEvent();
                        // Type 5 is set on this event, but deleteCourseReply checks only the id
                        // against the main course message.
                        classroomReplyHandlingEvent1.setType(5);
                        classroomReplyHandlingEvent1.setId(targetId);
                        RxBus.get().post("class_video_delete_reply", classroomReplyHandlingEvent1);
                        break;
                    case 11:
                    case 101:
                        ClassroomReplyDeleteEvent classroomReplyHandlingEvent = new ClassroomReplyDeleteEvent();
                        classroomReplyHandlingEvent.setId(targetId);
                        classroomReplyHandlingEvent.setType(this.listener.adapter.replyType);
                        // deleteVideoScore requires this type and this parent id to match its own
                        // fields before it finishes the host.
                        classroomReplyHandlingEvent.setParentId(this.listener.adapter.relDataId);
                        RxBus.get().post("course_delete_evaluate", classroomReplyHandlingEvent);
                        break;
                    case 20:
                        this.listener.adapter.host.finish();
                        break;
                }
            } else {
                // 评论删除
                switch (this.listener.adapter.replyType) {
                    case 2:
                    case 3:
                    case 4:
                    case 8:
                        DeleteReplyEvent deleteReplyEvent = new DeleteReplyEvent();
                        // deleteReplyComment matches by comment id only. The parent id is filled
                        // in anyway.
                        deleteReplyEvent.setParentId(this.listener.adapter.parentId);
                        deleteReplyEvent.setCommentId(targetId);
                        RxBus.get().post("community_delete_reply_comment", deleteReplyEvent);
                        break;
                    case 11:
                    case 101:
                        ClassroomReplyDeleteEvent classroomEvaluateCommentHandlingEvent = new ClassroomReplyDeleteEvent();
                        classroomEvaluateCommentHandlingEvent.setId(targetId);
                        // deleteVideoScoreSubReplyComment compares this parent id with its own
                        // parentId before it removes the row.
                        classroomEvaluateCommentHandlingEvent.setParentId(this.listener.adapter.parentId);
                        RxBus.get().post("course_delete_sub_evaluate", classroomEvaluateCommentHandlingEvent);
                        break;
                    case 20:
                        DeleteReplyEvent deleteReplyEvent2 = new DeleteReplyEvent();
                        deleteReplyEvent2.setParentId(this.listener.adapter.parentId);
                        deleteReplyEvent2.setCommentId(targetId);
                        RxBus.get().post("community_delete_reply_comment", deleteReplyEvent2);
                        break;
                }
            }
        } else if ("01".equals(response.getResultCode())) {
            listener.adapter.host.showShortToast(response.getData());
        }
    }

    DeleteCallback(ReplyMenuListener replyMenuListener, int mode, int targetId) {
        this.listener = replyMenuListener;
        this.mode = mode;
        this.targetId = targetId;
    }

    @Override
    public void onFailure(String resultMsg) {
        CommonActions.showNetworkError(this.listener.context, resultMsg);
    }
}
