/*
 * Submits a newbie-area work in two stages: a task is first added or updated through
 * TopicTaskPresenter, then the record id from the response is handed to ReplyPublisher together
 * with one cover image placed in the shared UploadCache. When publishing finishes, an event is
 * posted on the app bus and the page closes. onNewIntent must run before uploadImage, because
 * refId and isUpdate otherwise stay at 0 and false and the add path is taken.
 */
package app.newbie;

import android.content.Intent;

import app.base.FragmentPresenter;
import app.common.CommonActions;
import app.bus.AppDataManager;
import event.CommunityEvents;
import event.ReplyEvent;
import json.JsonUtils;
import callback.ResponseCallback;
import app.base.PageView;
import app.community.reply3.ReplyPublisher;
import app.topic.task.TopicTaskPresenter;
import app.util2.UploadCache;

import com.belvelix.cgxueba.utils.UploadImageItem;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.AddTopicNewTaskRes;

public class NewbieTaskPresenter extends FragmentPresenter {

    private final PageView newbieView;

    private final TopicTaskPresenter taskPresenter;

    private final ReplyPublisher publisher;
    /**
     * Target id for the task call; stays 0 when the intent carries no "refId" extra.
     */
    private int refId;
    private boolean isUpdate;

    public NewbieTaskPresenter(PageView view) {
        super(view);

        this.newbieView = view;
        this.taskPresenter = new TopicTaskPresenter(context, view.bindToLifecycle());
        this.publisher = new ReplyPublisher(context, view);
        // The view only finishes from this callback, so a failed task call leaves the page open
        // for another try.
        publisher.setCallback(new ReplyPublisher.PublishCallbackAdapter() {
            @Override
            public void onPublished(ReplyEvent event) {
                // The event is posted before finish so listeners hear of the submission even
                // though this page is closing.
                AppDataManager.getInstance().postEvent("newbie_paradise_submit_work_call_back",
                        CommunityEvents.SUBMIT_WORK_CALLBACK);
                newbieView.finish();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        refId = intent.getIntExtra("refId", 0);
        isUpdate = intent.getBooleanExtra("isUpdate", false);
    }

    public void uploadImage(String shareLinks, String coverUrl, int imageType) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // A rejected response code or unparseable data only hides the loading indicator;
                // nothing is published.
                if (CommonActions.handleResponseCode(context, response)) {
                    AddTopicNewTaskRes dataEntry = JsonUtils.fromJson(response.getData(), AddTopicNewTaskRes.class);
                    if (dataEntry != null) {
                        // The shared cache is reset before the cover is added, so the publisher
                        // receives just this single item; loading is not hidden on this path.
                        UploadCache.getInstance().reset();
                        UploadImageItem item = new UploadImageItem();
                        item.setImageType(imageType);
                        item.setUrlOrResId(coverUrl);
                        UploadCache.getInstance().getItems().add(item);
                        publisher.startPublish(dataEntry.getRecordId(), 46);
                    } else {
                        newbieView.hideLoading();
                    }
                } else {
                    newbieView.hideLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                CommonActions.showNetworkError(context, error);
                newbieView.hideLoading();
            }

            @Override
            public void onStart() {
                newbieView.showLoading();
            }
        };
        //新手天堂提交作品
        if (isUpdate) {
            // isUpdate picks update over add; both share the same callback, so the follow-up
            // publishing is identical.
            taskPresenter.updateTask(refId, shareLinks, callback);
        } else {
            taskPresenter.addTask(refId, shareLinks, callback);
        }
    }

}
