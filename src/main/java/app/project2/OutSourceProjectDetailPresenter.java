/*
 * Loads tag choices and sends the detailed settings of an outsourced project, such as money,
 * deadline, tags and joining limits, through the inherited dataSource. The update packs its many
 * arguments into one OutSourceProjectDetail. It keeps the returned subscriber, so a newer update
 * replaces an older one still pending. Tag loading is untracked.
 */
package app.project2;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetTagsForOutSourceOnlyAppReq;
import net.evmedor.retrofit.bean.req.OutSourceProjectDetail;
import net.evmedor.retrofit.bean.req.UpdateOutSourceProjectDetailReq;

public class OutSourceProjectDetailPresenter extends BaseRetrofitPresenter {
    /**
     * Subscriber of the latest update call; null until the first update.
     */
    private DisposableResourceSubscriber pendingRequest;

    public OutSourceProjectDetailPresenter(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }
    public void loadOutSourceTags(ResponseCallback callback) {
        GetTagsForOutSourceOnlyAppReq req = new GetTagsForOutSourceOnlyAppReq();
        req.setUserId(UserSession.getInstance().getUserId());
        dataSource.getTagsForOutSourceOnlyApp(req, callback, view);
    }

    public void updateProjectDetail(int projectTraceId, float projectMoney, String deadlineDate, String tagIds,
                                    String purpose,
                                    int colorMode, int contributeMode, String contributeSize, boolean onlyForCgwangStudent,
                                    int maxJoinUserNum, ResponseCallback callback) {
        // Disposing the previous subscriber before sending keeps at most one update from this
        // presenter held at a time, so a second submission disposes the first request.
        if (pendingRequest != null && !pendingRequest.isDisposed())
            pendingRequest.dispose();
        UpdateOutSourceProjectDetailReq req = new UpdateOutSourceProjectDetailReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        OutSourceProjectDetail detail = new OutSourceProjectDetail();
        detail.setProjectTraceId(projectTraceId);
        detail.setProjectMoney(projectMoney);
        detail.setDealineDate(deadlineDate);
        detail.setTagIds(tagIds);
        detail.setPurpose(purpose);
        detail.setColorMode(colorMode);
        detail.setContributeMode(contributeMode);
        detail.setContributeSize(contributeSize);
        detail.setOnlyForCgwangStudent(onlyForCgwangStudent);
        detail.setMaxJoinUserNum(maxJoinUserNum);
        // The detail object itself becomes the request body; deadlineDate and tagIds are passed
        // through unchecked as strings.
        req.setJson(detail);
        pendingRequest = dataSource.updateOutSourceProjectDetail(req, callback, view);
    }

}
