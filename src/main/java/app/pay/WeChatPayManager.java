/*
 * Connects a page to WeChat Pay. The constructor registers the SDK API and subscribes this object
 * to the app bus. requestWeiXinPay fetches a prepay order, and sendPayReq turns it into a PayReq
 * while keeping the order number. WeChat's answer arrives later as an error code on the bus. Only
 * a success leads to a server query, whose data goes to the pay listener. release undoes both the
 * bus registration and the API attachment.
 */
package app.pay;

import android.content.Context;
import android.text.TextUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import apiconfig.RemoteApi;
import app.base.PageView;
import app.bus.AppDataManager;
import app.common.CommonActions;
import app.session.UserSession;
import app.util.AppHelper;
import callback.ResponseCallback;
import net.evmedor.retrofit.bean.base.Response;
import net.evmedor.retrofit.bean.req.GetWeiXinPrepayIdReq;

/**
 * 微信支付: asks the server for a prepay order (GetWeiXinPrepayId), sends it to WeChat through the
 * open SDK, and when WeChat's answer comes back through WXPayEntryActivity ("wechat_pay_result" on
 * the bus) asks the server for the order's result (GetWeiXinPayResult), which goes to the listener.
 */
public class WeChatPayManager {

    public interface WeChatPayListener {
        void onDataReady(String data);
    }

    public static class WeChatPayListenerAdapter implements WeChatPayListener {
        @Override
        public void onDataReady(String data) {
        }
    }

    private final Context context;
    private final PageView owner;
    private final int payType;
    /**
     * SDK handle, created and registered once per manager and detached in release.
     */
    private final IWXAPI api;
    private boolean showToast = true;
    private WeChatPayListener payListener;
    /**
     * Set from the prepay reply. While it is empty, this manager ignores pay results arriving on
     * the bus.
     */
    private String orderNo;

    public WeChatPayManager(Context context, PageView owner, int payType) {
        this.context = context;
        this.owner = owner;
        this.payType = payType;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // From here until release, this object receives each wechat_pay_result posted on the bus.
        AppDataManager.getInstance().register(this);
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setPayListener(WeChatPayListener payListener) {
        this.payListener = payListener;
    }

    public void startWeiXinPay(float money, String bizType, String bizId) {
        // With no coupon, the coupon id is 0.
        requestWeiXinPay(money, bizType, bizId, 0);
    }

    public void requestWeiXinPay(float money, String bizType, String bizId, int userCouponId) {
        // Checked before any server call, so no prepay order is created when WeChat is not
        // installed.
        if (!api.isWXAppInstalled()) {
            AppHelper.showShortToast(context, "未检测到微信");
            return;
        }
        GetWeiXinPrepayIdReq req = new GetWeiXinPrepayIdReq();
        req.setCheckCode(UserSession.getInstance().getCheckCode());
        req.setBizId(bizId);
        req.setBizType(bizType);
        // The float amount is sent as text; for example, 9.9f becomes "9.9".
        req.setMoney(String.valueOf(money));
        req.setUserCouponId(userCouponId);
        RemoteApi.getInstance().getWeiXinPrepayId(req, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response)) {
                    // An accepted reply goes on to sendPayReq. A rejected reply with a message
                    // code shows the server's text as a toast.
                    sendPayReq(response.getData());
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
        }, owner.bindToLifecycle());
    }

    /**
     * The prepay reply carries WeChat's pay fields under WeChat's names, and the order number.
     */
    private void sendPayReq(String data) {
        try {
            JSONObject json = new JSONObject(data);
            PayReq req = new PayReq();
            // Missing fields fall back: appid and package get defaults, and the other fields
            // become empty strings.
            req.appId = json.optString("appid", "YOUR_WECHAT_APP_ID");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            // Stored before the request is sent, so that onPayResult, which runs later on the main
            // thread, knows this manager has an order in flight.
            orderNo = json.optString("OrderNo");
            api.sendReq(req);
        } catch (JSONException e) {
            AppHelper.showShortToast(context, "支付失败");
        }
    }

    @Subscribe(tags = @Tag("wechat_pay_result"), thread = EventThread.MAIN_THREAD)
    public void onPayResult(Integer errCode) {
        // Every registered manager receives the event. One that never got an order number ignores
        // it.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        // Success triggers the server query rather than calling the listener directly, so the
        // listener only ever sees the server's data.
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            queryPayOrder();
        } else if (showToast || errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            AppHelper.showShortToast(context, errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败");
        }
    }

    private void queryPayOrder() {
        // orderNo is the one from the most recent prepay reply.
        RemoteApi.getInstance().getWeiXinPayResult(UserSession.getInstance().getUserId(), orderNo, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (CommonActions.handleResponseCode(context, response) && payListener != null) {
                    payListener.onDataReady(response.getData());
                }
            }

            @Override
            public void onFailure(String message) {
                CommonActions.showNetworkError(context, message);
            }
        }, owner.bindToLifecycle());
    }

    public void release() {
        // Any exception thrown while unregistering is ignored, so api.detach still runs.
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception ignored) {
        }
        api.detach();
    }
}
