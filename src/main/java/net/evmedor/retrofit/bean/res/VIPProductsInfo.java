/*
 * Groups the data for a VIP purchase view: the product list, one coupon for ordinary users, the
 * list of VIP user coupons and the coupons presented by teachers. Lists are stored by reference
 * and returned as they are, so a caller that edits a returned list edits this instance's state.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

/**
 * 商品列表视图
 */
public class VIPProductsInfo {

    /**
     * 授课老师赠送的优惠券信息列表
     */
    public List<PresentCoupon> PresentCoupons;

    /**
     * 授课老师赠送的优惠券信息列表
     */
    public List<PresentCoupon> getPresentCoupons() {
        // PresentCoupons is a public field, so code can read or replace it directly as well as
        // through these accessors. Both paths see the same list.
        return PresentCoupons;
    }

    public void setPresentCoupons(List<PresentCoupon> presentCoupons) {
        PresentCoupons = presentCoupons;
    }

    //=====================================================================================

    /**
     * 所有VIP产品列表
     */
    private List<VIPProduct> Products;

    /**
     * 所有VIP产品列表
     */
    public List<VIPProduct> getProducts() {
        return Products;
    }

    public void setProducts(List<VIPProduct> products) {
        Products = products;
    }

    //=====================================================================================

    /**
     * 普通用户的优惠券
     */
    private CouponListOfOrdinaryUsers VIPCoupon;

    /**
     * 普通用户的优惠券
     */
    public CouponListOfOrdinaryUsers getVIPCoupon() {
        // A single CouponListOfOrdinaryUsers, whereas VIPUserCoupons holds a list of the same
        // type.
        return VIPCoupon;
    }

    public void setVIPCoupon(CouponListOfOrdinaryUsers VIPCoupon) {
        this.VIPCoupon = VIPCoupon;
    }

    //=====================================================================================

    /**
     * 所有优惠券列表
     */
    public List<CouponListOfOrdinaryUsers> VIPUserCoupons;

    /**
     * 所有优惠券列表
     */
    public List<CouponListOfOrdinaryUsers> getVIPUserCoupons() {
        // VIPUserCoupons is also public. Its setter's parameter has the same name, which is why
        // that setter writes this.VIPUserCoupons.
        return VIPUserCoupons;
    }

    public void setVIPUserCoupons(List<CouponListOfOrdinaryUsers> VIPUserCoupons) {
        this.VIPUserCoupons = VIPUserCoupons;
    }
}
