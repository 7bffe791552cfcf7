/*
 * Loads four tag-filtered, paged lists: classroom videos, data contents, topic sharings by
 * creation-time cursor, and topic sharings by ranking. Each request is built from the session
 * check code and user id. Every loader keeps the subscriber returned by the data source in its own
 * field and disposes any still-active one before issuing the next request, so a new call for a
 * list replaces an unfinished one. A zero or empty cursor forces pull direction 0, whatever
 * pullType was passed.
 */
package app.presenter.tag;

import android.content.Context;
import android.text.TextUtils;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetClassroomVideoListDataByTagV2Req;
import net.evmedor.retrofit.bean.req.GetDataContentListDataByTagV2Req;
import net.evmedor.retrofit.bean.req.GetTopicSharingListDataByTag2Req;
import net.evmedor.retrofit.bean.req.GetTopicsSharingListByTagReq;

public class TagContentPresenter extends BaseRetrofitPresenter {

    /**
     * One subscriber per list, so replacing one list's pending request leaves the other three
     * running.
     */
    private DisposableResourceSubscriber classroomVideoCall;
    private DisposableResourceSubscriber dataContentCall;
    private DisposableResourceSubscriber topicSharingCall;
    private DisposableResourceSubscriber rankedTopicSharingCall;

    public TagContentPresenter(Context context, LifecycleTransformer view) {
        super(context, view);
    }

    public void loadClassroomVideos(String tagIds, int pullType, long curCreationTime, ResponseCallback callback) {
        // A null field means no request has been made yet, and an already disposed subscriber
        // needs no second dispose.
        if (classroomVideoCall != null && !classroomVideoCall.isDisposed()) {
            classroomVideoCall.dispose();
        }

        GetClassroomVideoListDataByTagV2Req req = new GetClassroomVideoListDataByTagV2Req(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setTagIds(tagIds);
        req.setCurRanking(curCreationTime);
        // The curCreationTime argument is sent as the ranking cursor; 0 means no cursor yet, so
        // (pullType 1, cursor 0) sends direction 0 while (1, 1500) sends 1.
        req.setPullDirection(curCreationTime == 0 ? 0 : pullType);
        classroomVideoCall = dataSource.getClassroomVideoListDataByTagV2(req, callback, view);
    }

    /**
     * Same pattern as loadClassroomVideos, with its own subscriber field.
     */
    public void loadDataContents(String tagIds, int pullType, long curCreationTime, ResponseCallback callback) {
        if (dataContentCall != null && !dataContentCall.isDisposed()) {
            dataContentCall.dispose();
        }
        GetDataContentListDataByTagV2Req req = new GetDataContentListDataByTagV2Req(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCurRanking(curCreationTime);
        req.setPullDirection(curCreationTime == 0 ? 0 : pullType);
        req.setTagIds(tagIds);
        dataContentCall = dataSource.getDataContentListDataByTagV2(req, callback, view);
    }

    /**
     * Here the creation-time cursor is a String, and a null or empty one (TextUtils.isEmpty)
     * selects direction 0. curUpdateTime is sent unchanged, and orderType is cast to byte, keeping
     * only its low 8 bits.
     */
    public void loadTopicSharings(String tagIds, int pullType, String curCreationTime, long curUpdateTime, int orderType, ResponseCallback callback) {
        if (topicSharingCall != null && !topicSharingCall.isDisposed()) {
            topicSharingCall.dispose();
        }
        GetTopicsSharingListByTagReq req = new GetTopicsSharingListByTagReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId())
                .setOrderBy((byte) orderType)
                .setTagIds(tagIds)
                .setPullDirection(TextUtils.isEmpty(curCreationTime) ? 0 : pullType)
                .setCurUpdateTime(curUpdateTime)
                .setCurCreationTime(curCreationTime);
        topicSharingCall = dataSource.getTopicsSharingListByTag(req, callback, view);
    }

    public void loadTopicSharingsByRanking(String tagIds, int pullType, int orderByType, long curRanking, ResponseCallback callback) {
        if (rankedTopicSharingCall != null && !rankedTopicSharingCall.isDisposed()) {
            rankedTopicSharingCall.dispose();
        }
        GetTopicSharingListDataByTag2Req req = new GetTopicSharingListDataByTag2Req(UserSession.getInstance().getCheckCode());
        // The page size of 10 is fixed for this list only; a curRanking of 0 means the first page
        // and forces direction 0.
        req.setUserId(UserSession.getInstance().getUserId())
                .setOrderBy((byte) orderByType)
                .setCurRanking(curRanking)
                .setTagIds(tagIds)
                .setCount(10)
                .setPullDirection(curRanking == 0 ? 0 : pullType);
        rankedTopicSharingCall = dataSource.getTopicSharingListDataByTag2(req, callback, view);
    }
}
