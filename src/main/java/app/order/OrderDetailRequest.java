/*
 * Builds an order-detail request from the current user session and passes it to the data source
 * and view inherited from the base presenter; the result is reported through the caller's
 * callback.
 */
package app.order;

import android.content.Context;

import callback.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.presenter.base.BaseRetrofitPresenter;
import app.session.UserSession;

import net.evmedor.retrofit.bean.req.GetOrderDetailedInfoReq;

/**
 * Request Presenter
 */
public class OrderDetailRequest extends BaseRetrofitPresenter {

    public OrderDetailRequest(Context context, LifecycleTransformer lifecycle) {
        super(context, lifecycle);
    }

    /**
     * The session supplies the check code, which goes into the constructor, and the user id. The
     * type is cast to byte, which keeps only its low 8 bits, so 300 would be sent as 44.
     */
    public void requestOrderDetail(int orderId, int type, ResponseCallback callback) {
        GetOrderDetailedInfoReq req = new GetOrderDetailedInfoReq(UserSession.getInstance().getCheckCode());
        req.setUserId(UserSession.getInstance().getUserId());
        req.setOrderId(orderId);
        req.setProductType((byte) type);
        dataSource.getOrderDetailedInfo(req, callback, view);
    }

}
