package app.view.coupon;

import app.view.LoadingView;
import app.view.ScrollCallback;

import net.evmedor.retrofit.bean.res.CheckOutCouponDetailInfo;

/**
 * Adds the coupon detail, the date range labels, the refresh switch, a refresh and the
 * no-more-data state to scroll and loading support.
 */
public interface CheckoutCouponDetailView extends ScrollCallback, LoadingView {
    void showDetailInfo(CheckOutCouponDetailInfo info);

    void showEndDate(String date);

    void showStartDate(String date);

    void setRefreshEnabled(boolean enabled);

    void startRefresh();

    void setNoMoreData(boolean noMoreData);
}
