/*
 * Joins loading and scroll support into one type, adding no methods.
 */
package app.view.coupon;

import app.view.LoadingView;
import app.view.ScrollCallback;

public interface CouponDetailMarker extends LoadingView, ScrollCallback {
}
