/*
 * A CouponView under another name, with nothing added to it.
 */
package app.view.coupon;

public interface ExtendedCouponView extends CouponView {
}
