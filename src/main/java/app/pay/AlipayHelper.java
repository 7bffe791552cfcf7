/*
 * Drives an Alipay payment in four steps. createPayOrder stores the lifecycle, fetches an order
 * from the server, keeps its order number and starts the SDK payment on a worker thread. The SDK
 * result is posted back to the main looper, where it either fires the pay callback or shows a
 * toast. queryPayOrder reuses the stored order number and lifecycle, so it does nothing until an
 * order fetch has succeeded. release keeps later results from reaching the callback.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.json.JSONObject;

import java.util.Map;

import apiconfig.RemoteApi;
import app.base.PageView;
import app.common.CommonActions;
import app.session.UserSession;
import app.util.AppHelper;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetPayOrderNoReq;

/**
 * 支付宝支付: asks the server for a pay order (GetPayOrderNo), hands its order text to Alipay's
 * PayTask off the main thread, reports the outcome to the pay callback, and on request asks the
 * server for the order's result (GetAliPayResult), which goes to the order listener.
 */
public class AlipayHelper {

    public interface PayCallback {
        void onSuccess();
    }

    public static class PayCallbackAdapter implements PayCallback {
        @Override
        public void onSuccess() {
        }
    }

    public interface OrderListener {
        void onOrder(String data);
    }

    private final Context context;
    private final PageView owner;
    /**
     * Main-looper handler that carries the SDK result from the worker thread back to the UI
     * thread. release clears its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When false, a cancelled payment shows no toast; every other failure still does.
     */
    private boolean showToast = true;
    private PayCallback payCallback;
    private OrderListener orderListener;
    private LifecycleTransformer lifecycle;
    private String orderNo;
    /**
     * Set by release and read on the main thread before any pay result is acted on.
     */
    private boolean released;

    public AlipayHelper(Context context, PageView owner) {
        this.context = context;
        this.owner = owner;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    public void payByAlipay(Activity activity, LifecycleTransformer lifecycle, String money, String bizId, String bizType, String subject, String body) {
        // Without a coupon, the coupon id is 0 and the charged amount equals money.
        createPayOrder(activity, lifecycle, money, bizId, bizType, subject, body, 0, money, "");
    }

    public void payByAlipayWithCoupon(Activity activity, LifecycleTransformer lifecycle, String money, String bizId, String bizType, String subject, String body, int userCouponId, String payMoney) {
        createPayOrder(activity, lifecycle, money, bizId, bizType, subject, body, userCouponId, payMoney, "");
    }

    /**
     * payMoney is what is charged (the price less the coupon); the order is refused by the server
     * when the coupon does not apply.
     */
    public void createPayOrder(Activity activity, LifecycleTransformer lifecycle, String money, String bizId, String bizType, String subject, String body, int userCouponId, String payMoney, String couponName) {
        // Kept for queryPayOrder, which has no lifecycle parameter of its own.
        this.lifecycle = lifecycle;
        GetPayOrderNoReq req = new GetPayOrderNoReq();
        req.setCheckCode(UserSession.getInstance().getCheckCode());
        req.setBizId(bizId);
        req.setBizType(bizType);
        // The server is sent payMoney, not money, as the amount.
        req.setMoney(payMoney);
        req.setUserCouponId(userCouponId);
        RemoteApi.getInstance().getPayOrderNo(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // An accepted reply is parsed for the order number and also passed whole to the
                // SDK as the order text. A rejected reply with a message code shows the server's
                // text as a toast instead.
                if (CommonActions.handleResponseCode(context, response)) {
                    orderNo = readOrderNo(response.getData());
                    pay(activity, response.getData());
                } else if (CommonActions.isMessageCode(response.getResultCode())) {
                    owner.showShortToast(response.getData());
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }

            @Override
            public void onStart() {
                owner.showLoading();
            }

            @Override
            public void onFinish() {
                owner.hideLoading();
            }
        }, lifecycle);
    }

    private static String readOrderNo(String data) {
        try {
            // Example: data {"OrderNo":"A1"} gives A1. JSON without that key, or text that is not
            // JSON at all, gives back data unchanged.
            return new JSONObject(data).optString("OrderNo", data);
        } catch (Exception e) {
            return data;
        }
    }

    /**
     * PayTask blocks until Alipay answers, so it runs on its own thread; resultStatus 9000 is a
     * paid order, 6001 one the user cancelled.
     */
    private void pay(Activity activity, String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // A null result map or a missing resultStatus key leaves status null, which
            // onPayResult treats as a failure.
            String status = result == null ? null : result.get("resultStatus");
            // The result is posted rather than handled here, so the callback and toasts run on the
            // main thread.
            handler.post(() -> onPayResult(status));
        }, "alipay").start();
    }

    private void onPayResult(String status) {
        // The worker thread can post after release has cleared the handler queue, so this flag
        // drops such late results.
        if (released) {
            return;
        }
        if ("9000".equals(status)) {
            if (payCallback != null) {
                payCallback.onSuccess();
            }
        } else if (showToast || !"6001".equals(status)) {
            AppHelper.showShortToast(context, "6001".equals(status) ? "支付已取消" : "支付失败");
        }
    }

    /**
     * Asks the server for the result of the last order; a paid order's data goes to the order
     * listener.
     */
    public void queryPayOrder() {
        // No order number was obtained, so there is nothing to query.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        // Uses the lifecycle saved by the most recent createPayOrder.
        RemoteApi.getInstance().getAliPayResult(UserSession.getInstance().getUserId(), orderNo, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                // Only an accepted reply reaches the listener, and only if one has been set.
                if (CommonActions.handleResponseCode(context, response) && orderListener != null) {
                    orderListener.onOrder(response.getData());
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        }, lifecycle);
    }

    public void release() {
        released = true;
        // Removing queued callbacks drops any result already posted but not yet run. The worker
        // thread itself is not stopped.
        handler.removeCallbacksAndMessages(null);
    }
}
