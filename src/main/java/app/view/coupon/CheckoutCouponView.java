package app.view.coupon;

import app.view.LoadingView;
import app.view.ScrollCallback;

import net.evmedor.retrofit.bean.res.CheckOutCouponDetailInfo;

/**
 * Adds coupon detail, message, code, status and empty-state callbacks to scroll and loading
 * support.
 */
public interface CheckoutCouponView extends ScrollCallback, LoadingView {
    void showCouponDetail(CheckOutCouponDetailInfo info);

    void showCouponMessage(String msg);

    void showCouponCode(String code);

    void showCouponStatus(boolean isSuccess);

    void showCouponEmpty();

    void showLoadingState(boolean state);
}
