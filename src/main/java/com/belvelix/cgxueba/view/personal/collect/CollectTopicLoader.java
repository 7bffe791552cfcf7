/*
 * Sends collected-topic requests for the session user, using the session check code and user id.
 * Each of the two endpoints has its own disposable, so a new request on one endpoint cancels an
 * unfinished earlier request on that same endpoint only. The collection id is the item to page
 * from, and pullDirection gives the direction. A zero id forces the direction to zero, so the
 * request starts over.
 */
package com.belvelix.cgxueba.view.personal.collect;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import io.reactivex.disposables.Disposable;

import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetCollectedTopicReq;

import callback.ResponseCallback;

class CollectTopicLoader extends BaseRetrofitPresenter {

    private Disposable pagingDisposable;

    private Disposable refreshDisposable;

    CollectTopicLoader(Context context, LifecycleTransformer viewLifecycle) {
        super(context, viewLifecycle);
    }

    /**
     * Sends through getCollectedTopicV2; an earlier call through this method that has not finished
     * is disposed first, so its results cannot land after the newer ones.
     */
    void requestTopics(int collectionId, int pullDirection, ResponseCallback responseCallback) {
        Disposable disposable = this.pagingDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.pagingDisposable.dispose();
        }
        GetCollectedTopicReq getCollectedTopicReq = new GetCollectedTopicReq(UserSession.getInstance().getCheckCode());
        getCollectedTopicReq.setCurrentUserId(UserSession.getInstance().getUserId());
        getCollectedTopicReq.setCritCollectionId(collectionId);
        // With no anchor id there is nothing to page from, so the direction is reset; for example,
        // (0, 1) is sent as (0, 0).
        if (collectionId == 0) {
            pullDirection = 0;
        }
        getCollectedTopicReq.setPullDirection(pullDirection);
        this.pagingDisposable = this.dataSource.getCollectedTopicV2(getCollectedTopicReq, responseCallback, this.view);
    }

    /**
     * Builds the same request as requestTopics but sends it through getCollectedTopic and tracks
     * it in refreshDisposable, so calls here never cancel calls made through requestTopics.
     */
    void requestTopicsPage(int collectionId, int pullDirection, ResponseCallback responseCallback) {
        Disposable disposable = this.refreshDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.refreshDisposable.dispose();
        }
        GetCollectedTopicReq getCollectedTopicReq = new GetCollectedTopicReq(UserSession.getInstance().getCheckCode());
        getCollectedTopicReq.setCurrentUserId(UserSession.getInstance().getUserId());
        getCollectedTopicReq.setCritCollectionId(collectionId);
        if (collectionId == 0) {
            pullDirection = 0;
        }
        getCollectedTopicReq.setPullDirection(pullDirection);
        this.refreshDisposable = this.dataSource.getCollectedTopic(getCollectedTopicReq, responseCallback, this.view);
    }
}
