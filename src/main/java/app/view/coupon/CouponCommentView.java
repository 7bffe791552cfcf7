package app.view.coupon;

import app.view.LoadingView;

/**
 * Adds count and empty callbacks to CouponView together with LoadingView.
 */
public interface CouponCommentView extends CouponView, LoadingView {
    void showCommentCount(int count);

    void showCommentEmpty();
}
