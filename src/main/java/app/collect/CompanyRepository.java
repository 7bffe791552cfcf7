/*
 * Builds request beans for three company calls: setting a collect flag, fetching company info and
 * submitting a deduction. Each method fills its bean and passes it, the caller's callback and the
 * inherited view to the inherited data source. The collect request takes the UserSession check
 * code and the deduction request takes the UserSession user id, so both read the current session
 * when they are called.
 */
package app.collect;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.DeductionMoneyReq;
import net.evmedor.retrofit.bean.req.GetCompanyInfosReq;
import net.evmedor.retrofit.bean.req.SetUserCollectStatusReq;

public class CompanyRepository extends BaseRetrofitPresenter {
    public CompanyRepository(Context context, LifecycleTransformer transformer) {
        super(context, transformer);
    }

    public void updateCollectStatus(int userId, boolean isCollect,
                                    int collectionRefId, ResponseCallback callback) {
        // The check code comes from the session through the constructor, while the user id comes
        // from the argument.
        SetUserCollectStatusReq req = new SetUserCollectStatusReq(UserSession.getInstance().getCheckCode());
        req.setUserId(userId);
        req.setCollect(isCollect);
        // This class sends collection type 0 with the given reference id; JobPresenter sends type
        // 1 with a job id on the same request type.
        req.setCollectionType(0);
        req.setCollectionRefId(collectionRefId);
        dataSource.setUserCollectStatus(req, callback, view);
    }

    public void loadCompanyInfos(int userId, int companyId, ResponseCallback callback) {
        GetCompanyInfosReq req = new GetCompanyInfosReq();
        req.setUserId(userId);
        req.setCompanyId(companyId);
        dataSource.getCompanyInfos(req, callback, view);
    }

    public void submitDeduction(int companyId, int contactType, int watchWayType, ResponseCallback callback) {
        DeductionMoneyReq req = new DeductionMoneyReq();
        // Unlike the other two methods, the charged user is the session user, not a parameter.
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCompanyId(companyId);
        req.setContactType(contactType);
        req.setWatchWayType(watchWayType);
        dataSource.deductionMoney(req, callback, view);
    }
}
