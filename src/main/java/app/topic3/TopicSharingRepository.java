/*
 * Builds topic-sharing requests for the current user and hands each to the shared data source,
 * together with the caller's callback and the bound view. Each request is stamped with the check
 * code and the user id from the user session before it is sent. Results come back only through the
 * callback, not through return values.
 */
package app.topic3;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import callback.ResponseCallback;

import json.JsonUtils;

import net.evmedor.retrofit.bean.req.GetCGWCompetitionSharingTopicReq;
import net.evmedor.retrofit.bean.req.TopicSharingPublishReq;
import net.evmedor.retrofit.bean.req.UpdateCGCompetitionTopicSharingReq;
import net.evmedor.retrofit.bean.res.TopicSharingEdit;

public class TopicSharingRepository extends BaseRetrofitPresenter {

    public TopicSharingRepository(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    /**
     * Asks for the competition sharing topic list of the session user; nothing beyond the session
     * ids is sent.
     */
    public void loadTopicList(ResponseCallback callback) {
        GetCGWCompetitionSharingTopicReq req = new GetCGWCompetitionSharingTopicReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getCgwCompetitionSharingTopic(req, callback, view);
    }

    public void publishTopic(String title, String content, String tags, int imageCount, int workType, boolean commit, ResponseCallback callback) {
        TopicSharingPublishReq req = new TopicSharingPublishReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setMultimediaCount(imageCount);
        req.setTitle(title);
        req.setContent(content);
        req.setContentTagArrs(tags);
        req.setWorkType(workType);
        // commit true sends submit phase 1, and commit false sends phase 2.
        req.setSubmitPhase(commit ? 1 : 2);
        dataSource.addTopicSharing(req, callback, view);
    }

    public void updateTopic(TopicSharingEdit data, ResponseCallback callback) {
        UpdateCGCompetitionTopicSharingReq req = new UpdateCGCompetitionTopicSharingReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        // The whole edit object is serialized to JSON and sent as one string field, not as
        // separate request fields.
        req.setTopicSharingEditJson(JsonUtils.toJson(data));
        dataSource.updateCgCompetitionTopicSharing(req, callback, view);
    }

}
