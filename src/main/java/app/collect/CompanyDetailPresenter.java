/*
 * Loads data for one company id by handing the id, the caller's callback and the inherited view to
 * the inherited data source.
 */
package app.collect;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import callback.ResponseCallback;
import app.presenter.base.BaseRetrofitPresenter;

public class CompanyDetailPresenter extends BaseRetrofitPresenter {
    public CompanyDetailPresenter(Context context, LifecycleTransformer transformer) {
        super(context, transformer);
    }

    public void loadCompanyDetail(int companyId, ResponseCallback callback) {
        // The request sent is getReceivedResumes keyed by the company id; the result reaches the
        // caller only through the callback.
        dataSource.getReceivedResumes(companyId, callback, view);
    }
}
