package app.view.coupon;

import app.view.LoadingView;
import app.view.ScrollCallback;

/**
 * Adds list positioning and the no-more-data state to scroll and loading support.
 */
public interface CouponActionView extends ScrollCallback, LoadingView {
    void scrollToPosition(int position);

    void showNoMoreData();
}
