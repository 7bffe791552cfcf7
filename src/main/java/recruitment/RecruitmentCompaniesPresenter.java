/*
 * Loads one page of recruitment companies and disposes any still-running earlier load first, so
 * only the latest request's subscriber stays live.
 */
package recruitment;

import android.content.Context;

import app.presenter.base.BaseRetrofitPresenter;
import app.rx.subscriber.DisposableResourceSubscriber;

import callback.ResponseCallback;

import net.evmedor.retrofit.bean.base.CompanySearch;
import net.evmedor.retrofit.bean.req.GetRecruitmentCompaniesReq;

public class RecruitmentCompaniesPresenter extends BaseRetrofitPresenter {
    /**
     * Subscriber of the most recent load; it is null before the first call.
     */
    private DisposableResourceSubscriber pendingRequest;

    public RecruitmentCompaniesPresenter(Context context, com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer) {
        super(context, lifecycleTransformer);
    }

    public void loadCompanies(
            int criticalId,
            int beginIndex,
            boolean ascending,
            byte sortType,
            CompanySearch jsonParams,
            ResponseCallback callback
    ) {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        GetRecruitmentCompaniesReq req = new GetRecruitmentCompaniesReq();
        req.setUserId(criticalId);
        req.setCriticalId(beginIndex);
        // The page size is fixed at 10, and the other parameters are copied in as given, with
        // criticalId in the user id field and beginIndex in the critical id field.
        req.setCount(10);
        req.setRequestLatest(ascending);
        req.setSortType(sortType);
        req.setJsonParmas(jsonParams);
        pendingRequest = dataSource.getRecruitmentCompanies(req, callback, view);
    }
}
