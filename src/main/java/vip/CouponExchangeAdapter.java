/*
 * Lists exchangeable coupons, opens a QR code dialog for the tapped coupon, and removes a coupon
 * once a "coupon_exchange_success" bus event names its user coupon id. The constructor registers
 * with the app bus, so unregister must be called when the list goes away. One QrCodeDialog is
 * created on the first tap and reused for every later tap. The event handler closes the dialog if
 * it is still showing and then drops the row.
 */
package vip;

import android.content.Context;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ViewHolder;
import app.bus.AppDataManager;
import app.dialog2.QrCodeDialog;

import com.hwangjr.rxbus.thread.EventThread;
import com.belvelix.cgxueba.R;

import event.CouponExchangeEvent;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;

public class CouponExchangeAdapter extends BaseRecyclerAdapter<CouponListOfOrdinaryUsers> {
    private QrCodeDialog exchangePopup;

    public CouponExchangeAdapter(Context context) {
        super(context, R.layout.item_coupon_exchange);
        AppDataManager.getInstance().register(this);
    }

    @Override
    protected void convert(int viewType, ViewHolder holder, CouponListOfOrdinaryUsers data) {
        holder.setText2(R.id.textCouponName, data.getCouponName())
                .setText2(R.id.textCouponCondition, data.getRemark())
                .setText2(R.id.textCouponValidDate, context.getString(R.string.valid_days, data.getExpireDay()))
                .setText2(R.id.textCouponCode, context.getString(R.string.coupon_code));
        holder.setOnClickListener2(R.id.textCouponCode, (view) -> onExchangeClick(data, view));
    }

    private void onExchangeClick(CouponListOfOrdinaryUsers data, View view) {
        // Repeated taps on the same view id inside the checker's window are ignored, so the dialog
        // is not opened twice.
        if (clickChecker.isFastClick(view.getId())) {
            return;
        }
        if (null == exchangePopup) {
            exchangePopup = new QrCodeDialog(context);
        }
        exchangePopup.showQrCode(view, data.getUserCouponId(), data.getCouponNo());
    }

    /**
     * 接收兑换成功通知，需要手动取消事件注册
     * {@link #unregister()}
     */
    @Subscribe(tags = {@Tag("coupon_exchange_success")}, thread = EventThread.MAIN_THREAD)
    public void couponExchangeSuccess(CouponExchangeEvent couponExchangeEvent) {
        for (CouponListOfOrdinaryUsers item : items) {
            // Only the first item with a matching user coupon id is handled. An id that is not in
            // the list changes nothing, and the dialog stays open.
            if (item.getUserCouponId() == couponExchangeEvent.getUserCouponId()) {
                if (null != exchangePopup && exchangePopup.isShowing()) {
                    exchangePopup.dismiss();
                }
                removeItem(item);
                break;
            }
        }
    }

    /**
     * Any exception thrown by the bus while unregistering is swallowed, so callers need not guard
     * this call.
     */
    public void unregister() {
        try {
            AppDataManager.getInstance().unregister(this);
        } catch (Exception e) {
        }
    }
}
