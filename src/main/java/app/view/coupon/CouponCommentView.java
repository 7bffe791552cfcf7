package app.view.coupon;

import app.view.LoadingView;

/**
 * Adds list positioning and switching off the over-scroll bounce to CouponView together with
 * LoadingView.
 */
public interface CouponCommentView extends CouponView, LoadingView {
    void scrollToPosition(int position);

    void disableOverScrollBounce();
}
