package app.view.coupon;

import app.view.LoadingView;
import app.view.ScrollCallback;

/**
 * Adds count and empty-state callbacks to loading and scroll support.
 */
public interface CouponListView extends LoadingView, ScrollCallback {
    void showCouponListCount(int count);

    void showCouponListEmpty();
}
