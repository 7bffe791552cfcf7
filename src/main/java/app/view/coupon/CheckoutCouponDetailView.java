package app.view.coupon;

import app.view.LoadingView;
import app.view.ScrollCallback;

import net.evmedor.retrofit.bean.res.CheckOutCouponDetailInfo;

/**
 * Adds detail info, message, code, status, empty and loading callbacks to scroll and loading
 * support.
 */
public interface CheckoutCouponDetailView extends ScrollCallback, LoadingView {
    void showDetailInfo(CheckOutCouponDetailInfo info);

    void showDetailMessage(String msg);

    void showDetailCode(String code);

    void showDetailStatus(boolean isSuccess);

    void showDetailEmpty();

    void showDetailLoading(boolean state);
}
