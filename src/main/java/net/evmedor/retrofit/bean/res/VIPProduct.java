/*
 * Extends the base VIP product with a discounted price and a coupon id. It inherits the list
 * price, name, type id and duration in months.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 所有VIP产品列表
 */
public class VIPProduct extends VIPProductBase {

    /**
     * 打折后的价格
     */
    private float DiscountPrice;

    /**
     * 打折后的价格
     */
    public float getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(float value) {
        DiscountPrice = value;
    }

    //=====================================================================================

    private int mCouponId;

    /**
     * Backed by mCouponId, which defaults to 0 until setCouponId runs. The class does not link it
     * to DiscountPrice.
     */
    public int getCouponId() {
        return mCouponId;
    }

    public void setCouponId(int couponId) {
        mCouponId = couponId;
    }
}
