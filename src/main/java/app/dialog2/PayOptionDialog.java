/*
 * Bottom sheet offering Alipay or WeChat payment for one order. setOrder stores the order fields
 * and shows the sheet over the owner's root view. A tap on either option first stops if
 * UrlRouter.requireLogin returns true. WeChat additionally needs the app to be installed. Each
 * payment helper is created lazily on its first tap and then reused, and release frees whichever
 * ones were created.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvelix.cgxueba.R;

import app.util.DeviceUtil;
import app.util.AppHelper;
import app.pay.WeChatPayManager;
import app.pay.AlipayHelper;
import app.popup.BasePopup;
import app.util2.UrlRouter;
import app.view.RootViewHolder;

/**
 * 支付选项选择页面
 */
public class PayOptionDialog extends BasePopup implements View.OnClickListener {
    /**
     * Gives the root view for showing the sheet and the lifecycle binding passed to the Alipay
     * request.
     */
    private final RootViewHolder owner;
    private AlipayHelper.PayCallback alipayListener;
    private AlipayHelper alipay;
    private WeChatPayManager.WeChatPayListener wxListener;
    private WeChatPayManager wxPay;
    /**
     * The order fields are overwritten by each setOrder call and read at tap time.
     */
    private int payType;
    private float amount;
    private String orderId, description, callbackUrl, remark;

    public PayOptionDialog(Context context, RootViewHolder owner) {
        super(context);
        this.owner = owner;
        applyInset = false;
        initView();
    }

    private void initView() {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.dialog_pay_option, null);
        setContentView(view);

        overlay = view.findViewById(R.id.overlay);
        container = view.findViewById(R.id.ll_content);
        TextView payAlipayText = view.findViewById(R.id.tv_alipay);
        TextView payWxText = view.findViewById(R.id.tv_wx);

        payAlipayText.setOnClickListener(this);
        payWxText.setOnClickListener(this);
        overlay.setOnClickListener(this);

        addBottomPadding(container);
    }

    /**
     * Frees only the helpers created so far, since either one may never have been tapped.
     */
    public void release() {
        if (wxPay != null) {
            wxPay.release();
        }
        if (alipay != null) {
            alipay.release();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.overlay:
                dismissWithAnimation();
                break;
            case R.id.tv_wx:
                if (UrlRouter.requireLogin(context)) {
                    return;
                }
                if (DeviceUtil.isWeChatNotInstalled(context)) {
                    AppHelper.showShortToast(context,"未检测到微信");
                    return;
                }
                // The listener and payType are handed over only when the helper is created. A
                // listener set afterwards, or a later order with a different type, does not reach
                // an existing WeChat helper.
                if (wxPay == null) {
                    wxPay = new WeChatPayManager(context, owner, payType);
                    if (wxListener != null) {
                        wxPay.setPayListener(wxListener);
                    }
                }
                wxPay.startWeiXinPay(amount, orderId, description);
                break;
            case R.id.tv_alipay:
                if (UrlRouter.requireLogin(context)) {
                    return;
                }
                // The Alipay listener is likewise attached only when this helper is first created.
                if (alipay == null) {
                    alipay = new AlipayHelper(context, owner);
                    if (alipayListener != null) {
                        alipay.setPayCallback(alipayListener);
                    }
                }
                // The context must be an Activity for this cast to work. The amount is sent as
                // String.valueOf(float), so 10f becomes "10.0" and 9.9f becomes "9.9".
                alipay.payByAlipay((Activity) context, owner.bindToLifecycle(), String.valueOf(amount), description, orderId, callbackUrl, remark);
                break;
        }
    }

    /**
     * The order must be set through this call, which also shows the sheet; there is no separate
     * show step.
     */
    public void setOrder(int type, float fee, String orderId, String desc, String callbackUrl, String remark) {
        this.payType = type;
        this.amount = fee;
        this.orderId = orderId;
        this.description = desc;
        this.callbackUrl = callbackUrl;
        this.remark = remark;
        showAtBottom(owner.getRootView());
    }

    public void setAlipayListener(AlipayHelper.PayCallback alipayListener) {
        this.alipayListener = alipayListener;
    }

    public void setWxListener(WeChatPayManager.WeChatPayListener wxListener) {
        this.wxListener = wxListener;
    }
}
