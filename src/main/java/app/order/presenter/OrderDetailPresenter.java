/*
 * Loads and shows one order's details for an OrderDetailView. onNewIntent reads the order id and
 * product type, and onPrepare requests the detail only when an id was given. The request callback
 * then drives the loading view, the status view and error display. The presenter registers on the
 * AppDataManager bus when built and unregisters when destroyed, so order-status events can close
 * the page.
 */
package app.order.presenter;

import android.content.Intent;
import android.view.View;

import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;
import app.base.FragmentPresenter;
import app.bus.AppDataManager;
import callback.ResponseCallback;
import app.common.CommonActions;
import json.JsonUtils;
import app.order.OrderDetailRequest;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.common.rxbus.ChangeOrderStatus;

import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.res.OrderDetailedInfo;

import order.OrderDetailView;

/**
 * 订单详情控制器
 *
 */
public class OrderDetailPresenter extends FragmentPresenter {

    private final OrderDetailView orderView;
    private final OrderDetailRequest orderModel;
    /**
     * -1 when the intent lacks the extra; onPrepare then skips loading.
     */
    private int orderId;
    private int productType;

    public OrderDetailPresenter(OrderDetailView view) {
        super(view);
        this.orderView = view;
        this.orderModel = new OrderDetailRequest(context, view.bindToLifecycle());
        AppDataManager.getInstance().register(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        orderId = intent.getIntExtra("orderId", -1);
        productType = intent.getIntExtra("productType", -1);
    }

    /**
     * Bus handler on the main thread: an event carrying this same order id closes the page, and
     * events for other orders are ignored.
     */
    @Subscribe(tags = {@Tag("resource_change_order_status")}, thread = EventThread.MAIN_THREAD)
    public void changeStatus(ChangeOrderStatus changeOrderStatus) {
        if(orderId == changeOrderStatus.getOrderId()){
            orderView.finish();
        }
    }

    @Override
    public void onPrepare() {
        if(orderId!=-1)
        loadOrderDetail();
    }

    @Override
    public void onDestroyed() {
        try{
            // Unregister errors are swallowed so super.onDestroyed still runs.
            AppDataManager.getInstance().unregister(this);
        }catch (Exception ignored){}
        super.onDestroyed();
    }

    //加载订单详情
    public void loadOrderDetail() {
        orderModel.requestOrderDetail(orderId, productType, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // The body is parsed into OrderDetailedInfo only when handleResponseCode accepts
                // the response.
                if (CommonActions.handleResponseCode(context, response)) {
                    OrderDetailedInfo orderDetailedInfo = JsonUtils.fromJson(response.getData(), OrderDetailedInfo.class);
                    orderView.showOrderDetail(orderDetailedInfo);
                }
            }

            @Override
            public void onFinish() {
                orderView.hideLoading();
                // The status view comes back only when the callback's success flag is false; the
                // loading view is hidden either way.
                if(!success)orderView.showStatus(View.VISIBLE);
            }

            @Override
            public void onStart() {
                orderView.showLoading();
                // Hidden at start so the status view from an earlier failure does not stay up
                // during the new request.
                orderView.showStatus(View.GONE);
            }

            @Override
            public void onFailure(String failMsg) {
                CommonActions.showNetworkError(context, failMsg);
            }
        });
    }
}
