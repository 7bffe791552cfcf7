/*
 * Sends the current user's purchase-order, resource-list and sales-order page requests. Each
 * request is seeded with the session check code and user id, then given its paging values. It is
 * dispatched through dataSource with the caller's callback and the view.
 */
package data.remote;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import callback.ResponseCallback;

import net.evmedor.retrofit.bean.req.GetPurchaseOrderListByUserIdReq;
import net.evmedor.retrofit.bean.req.GetResourceManagementListDataReq;
import net.evmedor.retrofit.bean.req.GetSalesOrderListByUserIdReq;

public class OrderListLegacyApi extends BaseRetrofitPresenter {

    // 获取采购单业务
    public void getPurchaseOrders(long curRow, ResponseCallback callback) {
        GetPurchaseOrderListByUserIdReq req = new GetPurchaseOrderListByUserIdReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCurNewrow(curRow);
        // The purchase-order page size is fixed at ten rows after curRow.
        req.setCount(10);
        dataSource.getPurchaseOrderListByUserId(req, callback, view);
    }

    // 获取资源列表
    public void getResourceList(long curRow, int pullDirection, ResponseCallback callback) {
        GetResourceManagementListDataReq req = new GetResourceManagementListDataReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCurNewrow(curRow);
        // Resource lists are filtered with the off-shelf flag "0", passed as a string.
        req.setIsOffShelf("0");
        // Only a nonzero curRow keeps the caller's pull direction; 0 always sends direction 0.
        req.setPullDirection(curRow == 0 ? 0 : pullDirection);
        dataSource.getResourceManagementListData(req, callback, view);
    }

    // 获取销售单
    public void getSalesOrders(long curNewRow, ResponseCallback callback) {
        GetSalesOrderListByUserIdReq req = new GetSalesOrderListByUserIdReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCurNewrow(curNewRow);
        // The sales-order state is fixed at 0 for every call.
        req.setState((byte) 0);
        dataSource.getSalesOrderListByUserId(req, callback, view);
    }

    public OrderListLegacyApi(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }
}
