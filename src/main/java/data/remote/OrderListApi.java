/*
 * Builds three paged list requests for the logged-in user. Each method fills a request object from
 * the session's check code and user id, sets its paging fields, and passes it with the callback
 * and view to the inherited dataSource. Responses arrive only through the supplied callback.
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

public class OrderListApi extends BaseRetrofitPresenter {

    // 获取采购单业务
    public void getPurchaseOrders(long curRow, ResponseCallback callback) {
        GetPurchaseOrderListByUserIdReq req = new GetPurchaseOrderListByUserIdReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCurNewrow(curRow);
        // Purchase orders are requested ten per page from the curRow offset.
        req.setCount(10);
        dataSource.getPurchaseOrderListByUserId(req, callback, view);
    }

    // 获取资源列表
    public void getResourceList(long curRow, int pullDirection, ResponseCallback callback) {
        GetResourceManagementListDataReq req = new GetResourceManagementListDataReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCurNewrow(curRow);
        // The off-shelf filter is sent as the string "0".
        req.setIsOffShelf("0");
        // A curRow of 0 forces direction 0, so a first load ignores whatever direction the caller
        // passed.
        req.setPullDirection(curRow == 0 ? 0 : pullDirection);
        dataSource.getResourceManagementListData(req, callback, view);
    }

    // 获取销售单
    public void getSalesOrders(long curNewRow, ResponseCallback callback) {
        GetSalesOrderListByUserIdReq req = new GetSalesOrderListByUserIdReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setCurNewrow(curNewRow);
        // Sales orders are always requested with state 0; no page size is set here.
        req.setState((byte) 0);
        dataSource.getSalesOrderListByUserId(req, callback, view);
    }

    public OrderListApi(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }
}
