package app.topic.data;

import android.content.Context;

import app.presenter.base.BaseRetrofitPresenter;
import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * The tutorial loads of the open-class video page (TutorialVideoPresenter): the open-class list,
 * one open class with its videos, and the pages of recorded-lesson videos.
 */
public class TopicDataPresenter extends BaseRetrofitPresenter {

    public TopicDataPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    /**
     * A page of open-class tutorials (Service/GetTutorialsGongKaiKe, sn = pageIndex, count =
     * pageSize).
     */
    public void getTaskList(int pageIndex, int pageSize, ResponseCallback callback) {
        dataSource.getTutorialsList(pageIndex, pageSize, callback, view);
    }

    /**
     * A page of the recorded-lesson videos of tutorial id (Service/GetTutorialLuPingVideos).
     */
    public void getTaskPage(int id, int pageIndex, int pageSize, ResponseCallback callback) {
        dataSource.getTutorialsItems(id, pageIndex, pageSize, callback, view);
    }

    /**
     * One open class with its video list, read as TutorialVideosContainEntry
     * (Service/GetTutorialGongKaiKeVideos2).
     */
    public void getTopicDetail(int id, ResponseCallback callback) {
        dataSource.getTutorialGongKaiKeVideos(id, callback, view);
    }
}
