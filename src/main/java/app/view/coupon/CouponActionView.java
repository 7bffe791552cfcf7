package app.view.coupon;

import app.view.LoadingView;
import app.view.ScrollCallback;

/**
 * Adds count and empty-state callbacks to scroll and loading support.
 */
public interface CouponActionView extends ScrollCallback, LoadingView {
    void showActionCount(int count);

    void showActionEmpty();
}
