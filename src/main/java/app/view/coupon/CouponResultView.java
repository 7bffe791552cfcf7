/*
 * Shows a coupon check-out result in one of four states: loading, retry, empty, or the detail
 * info.
 */
package app.view.coupon;

import app.view.ScrollCallback;

import net.evmedor.retrofit.bean.res.CheckOutCouponDetailInfo;

public interface CouponResultView extends ScrollCallback {
    void showResultRetry();

    void showResultLoading();

    void showResultInfo(CheckOutCouponDetailInfo info);

    void showResultEmpty();
}
