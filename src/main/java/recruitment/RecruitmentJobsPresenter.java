/*
 * Loads one page of recruitment jobs with the given filters and sort, cancelling an unfinished
 * earlier load so only one stays live per presenter.
 */
package recruitment;

import android.content.Context;

import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;

import callback.ResponseCallback;

import net.evmedor.retrofit.bean.base.JobSearch;
import net.evmedor.retrofit.bean.req.GetRecruitmentJobsReq;

public class RecruitmentJobsPresenter extends BaseRetrofitPresenter {
    private DisposableResourceSubscriber pendingRequest;

    public RecruitmentJobsPresenter(Context context, com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void loadJobs(
            int statusCondition,
            JobSearch jsonParams,
            boolean requestLatest,
            int sortType,
            int userId,
            ResponseCallback callback
    ) {
        // Disposal happens before the new request is built, so a fast filter change leaves only
        // the newest subscriber in pendingRequest.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        GetRecruitmentJobsReq req = new GetRecruitmentJobsReq();
        req.setCount(10);
        // statusCondition fills the critical id field, and the page size is fixed at 10.
        req.setCriticalId(statusCondition);
        req.setJsonParmas(jsonParams);
        req.setRequestLatest(requestLatest);
        req.setSortType(sortType);
        req.setUserId(userId);

        pendingRequest = dataSource.getRecruitmentJobs(req, callback, view);
    }

}
