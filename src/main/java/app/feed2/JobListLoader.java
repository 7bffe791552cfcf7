/*
 * Fetches job-search data through the inherited dataSource: the city list, job categories and
 * pages of recruitment jobs. Only the jobs request is kept in pendingRequest. A new jobs load
 * first disposes the previous one if it is still active. The city and category loads are not
 * tracked.
 */
package app.feed2;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;

import net.evmedor.retrofit.bean.base.JobSearch;
import net.evmedor.retrofit.bean.req.GetRecruitmentJobsReq;

public class JobListLoader extends BaseRetrofitPresenter {

    private DisposableResourceSubscriber pendingRequest;

    public JobListLoader(Context context, LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    /**
     * Asks dataSource for the city list; nothing is stored or disposed.
     */
    public void loadJobFilters(ResponseCallback responseCallback) {
        dataSource.getCities(responseCallback, view);
    }

    public void loadJobCategories(ResponseCallback responseCallback) {
        dataSource.getJobCategories(responseCallback, view);
    }

    public void loadRecruitmentJobs(int criticalId, JobSearch jobSearch, boolean requestLatest, int sortType, int userId, ResponseCallback responseCallback) {
        // Only an undisposed subscriber is disposed, so the first call (field still null) goes
        // straight on.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        GetRecruitmentJobsReq getRecruitmentJobsReq = new GetRecruitmentJobsReq();
        // Page size is fixed at 10. criticalId and requestLatest are passed through unchanged,
        // with no pull-direction reset.
        getRecruitmentJobsReq.setCount(10);
        getRecruitmentJobsReq.setCriticalId(criticalId);
        getRecruitmentJobsReq.setJsonParmas(jobSearch);
        getRecruitmentJobsReq.setRequestLatest(requestLatest);
        getRecruitmentJobsReq.setSortType(sortType);
        getRecruitmentJobsReq.setUserId(userId);
        pendingRequest = dataSource.getRecruitmentJobs(getRecruitmentJobsReq, responseCallback, view);
    }
}
