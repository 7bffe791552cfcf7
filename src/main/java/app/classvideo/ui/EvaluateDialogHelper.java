/*
 * show() resets the shared upload cache and sets its media type to 1. On first use it builds the
 * picker and the rating dialog together, so a non-null picker always comes with a dialog. A submit
 * from the dialog passes the throttle in checkAndSubmit, then submitEvaluate builds the ReplyEvent
 * and hands it to a lazily created publisher. When publishing succeeds, the dialog is dismissed
 * and reset, the cache is cleared and the listener is told.
 */
package app.classvideo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.community.ImagePickerHelper;
import app.community.reply3.ReplyPublisher;
import event.ReplyEvent;
import app.util.ActionThrottle;
import app.util2.Dialogs;
import app.util2.UploadCache;
import app.view.RootViewHolder;

/**
 * Shows the evaluation dialog with an image picker and publishes the score and text as a
 * ReplyEvent of the given type. The host must forward onActivityResult, onPause and onDestroy to
 * it.
 */
public class EvaluateDialogHelper {

    private final ActionThrottle throttle = new ActionThrottle();
    private Dialog dialog;
    private ImagePickerHelper bottomSheet;
    private EvaluateSubmitListener callback;
    private ReplyPublisher evaluateSubmitter;
    private final Context context;
    private final int type;
    private final RootViewHolder host;
    /**
     * Sent as the ReplyEvent type (6 a course score, 7 a learn-path one); the id given to the
     * constructor is its target. It defaults to 6 and is changed through setLimit.
     */
    private int limit = 6;

    public EvaluateDialogHelper(Context context, RootViewHolder host, int type) {
        this.context = context;
        this.host = host;
        this.type = type;
    }

    private void submitEvaluate(int score, String info) {
        ReplyEvent replyEvent;
        // The publisher and its callback are made once and reused. The callback can use dialog
        // because submits only come from that dialog.
        if (evaluateSubmitter == null) {
            evaluateSubmitter = new ReplyPublisher(context, host);
            evaluateSubmitter.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
                @Override
                public void onPublished(ReplyEvent newEvaluate) {
                    dialog.dismiss();
                    Dialogs.resetRatingDialog(dialog);
                    UploadCache.getInstance().reset();
                    if (callback != null) callback.onSubmitted();
                }
            });
        }

        replyEvent = new ReplyEvent();
        replyEvent.setTargetId(type);
        replyEvent.setScore(score);
        replyEvent.setContent(info);
        replyEvent.setType(limit);
        evaluateSubmitter.publish(replyEvent);
    }

    private void checkAndSubmit(int score, String info) {
        // While the "evaluate" key is throttled the submit is dropped, so a quick second tap sends
        // nothing.
        if (throttle.isThrottledByKey("evaluate")) return;
        submitEvaluate(score, info);
    }

    private void showDialogIfVisible() {
        // Reopens the dialog when the picker closes, but only while the shared media type is still
        // 1 as set by show().
        if (UploadCache.mediaType == 1) dialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the picker only while the dialog is showing and the shared media type is
        // 1. The dialog exists whenever bottomSheet does.
        if (bottomSheet != null && dialog.isShowing() && UploadCache.mediaType == 1) {
            bottomSheet.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void show() {
        // Clears images picked in a previous session before the cache reset, so a reopened dialog
        // starts empty.
        if (bottomSheet != null) bottomSheet.clearItems();
        UploadCache.getInstance().reset();
        UploadCache.mediaType = 1;

        if (dialog == null) {
            bottomSheet = new ImagePickerHelper(context, host);
            dialog = Dialogs.createGridPickerDialog(context, bottomSheet, this::checkAndSubmit);
            bottomSheet.setOnDismissListener(this::showDialogIfVisible);
            bottomSheet.setItemClickListener(this::onCancelClick);
        }
        // These picker settings are reapplied on every show: at most 3 images and no add button.
        bottomSheet.setMaxCount(3);
        bottomSheet.setShowAddButton(false);
        bottomSheet.setLayoutMode(5);
        dialog.show();
    }

    private void onCancelClick(View v) {
        dialog.dismiss();
    }

    public void onPause() {
        if (bottomSheet != null) {
            bottomSheet.onPaused();
        }
    }

    public void onDestroy() {
        if (bottomSheet != null) {
            bottomSheet.onDestroyed();
        }
    }

    public void setCallback(EvaluateSubmitListener callback) {
        this.callback = callback;
    }

    void setLimit(int limit) {
        this.limit = limit;
    }

    public interface EvaluateSubmitListener {
        void onSubmitted();
    }
}
