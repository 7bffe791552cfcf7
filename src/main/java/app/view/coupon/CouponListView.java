package app.view.coupon;

import app.view.LoadingView;
import app.view.ScrollCallback;

/**
 * Adds list positioning and the no-more-data state to loading and scroll support.
 */
public interface CouponListView extends LoadingView, ScrollCallback {
    void scrollToPosition(int position);

    void showNoMoreData();
}
