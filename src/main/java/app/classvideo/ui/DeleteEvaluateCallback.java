/*
 * Reports the result of deleting a course evaluation back to the page. A success is broadcast on
 * the bus so LearnPathAdapter.deleteEvaluate can remove the row; other outcomes become a toast or
 * a network error.
 */
package app.classvideo.ui;

import app.bus.AppDataManager;
import app.common.CommonActions;
import event.ClassroomReplyDeleteEvent;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.base.Response;

class DeleteEvaluateCallback extends ResponseCallback {
    final ReplyActionListener listener;
    final int scoreId;

    @Override
    public void onSuccess(Response obj) {
        if (CommonActions.handleResponseCode(listener.context, obj)) {
            ClassroomReplyDeleteEvent ev = new ClassroomReplyDeleteEvent();
            ev.setTargetId(scoreId);
            ev.setParentId(listener.adapter.getAlbumsId2());
            // Type 101 is the only type deleteEvaluate accepts, and the parent id must match the
            // header album's id or the event is ignored.
            ev.setType(101);

            AppDataManager.getInstance().post("course_delete_evaluate", ev);
            return;
        }
        if ("01".equals(obj.getResultCode())) {
            listener.adapter.host.showShortToast(obj.getData());
        }
    }

    @Override
    public void onFailure(String msg) {
        CommonActions.showNetworkError(listener.context, msg);
    }

    DeleteEvaluateCallback(ReplyActionListener listener, int scoreId) {
        this.listener = listener;
        this.scoreId = scoreId;
    }
}
