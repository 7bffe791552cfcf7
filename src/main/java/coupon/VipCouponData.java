/*
 * Pairs a list of VIP products with a list of coupons, each null until its setter runs.
 */
package coupon;

import java.util.List;

import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;
import net.evmedor.retrofit.bean.res.VIPProduct;

/**
 * <p>Description: vip商品与优惠券数据。</p>
 */
public class VipCouponData {

  private List<VIPProduct> vipProducts;

  /**
   * Public, so it can be read or replaced directly as well as through getCouponList and
   * setCouponList.
   */
  public List<CouponListOfOrdinaryUsers> couponList;

  public List<VIPProduct> getVipProducts() {
    return vipProducts;
  }

  public List<CouponListOfOrdinaryUsers> getCouponList() {
    return couponList;
  }

  public void setVipProducts(List<VIPProduct> vipProducts) {
    this.vipProducts = vipProducts;
  }

  public void setCouponList(List<CouponListOfOrdinaryUsers> couponList) {
    this.couponList = couponList;
  }
}
