/*
 * Combines scroll callbacks with root view access, declaring no methods of its own.
 */
package app.view.coupon;

import app.view.RootViewHolder;
import app.view.ScrollCallback;

public interface CouponView extends ScrollCallback, RootViewHolder {
}
