/*
 * Receives coupon advertisement details for display, alongside the scroll callbacks it inherits.
 */
package app.view.coupon;

import app.view.ScrollCallback;

import net.evmedor.retrofit.bean.res.CouponAdvertisementDetails;

public interface AdvertisementView extends ScrollCallback {
    void showAdvertisement(CouponAdvertisementDetails details);
}
