/*
 * Forwards each accepted-count change to PromoManager.refreshCouponCount, passing along the
 * PromoManager given at construction.
 */
package app.home.adapter;

public final class ChapterPageListener implements CouponEventAdapter.OnAcceptedCountListener {
    public final PromoManager target;

    public ChapterPageListener(PromoManager promoManager) {
        target = promoManager;
    }

    @Override
    public final void onCountChanged(int count) {
        PromoManager.refreshCouponCount(this.target, count);
    }
}
