/*
 * Holds a list of coupons with a total count; the total is fixed when the object is built, while
 * the list stays null until setCoupons is called.
 */
package coupon;

import java.util.List;

import net.evmedor.retrofit.bean.res.CouponListOfOrdinaryUsers;

/**
 * <p>Description: 优惠卷。</p>
 */
public class CouponBundle {

  private List<CouponListOfOrdinaryUsers> coupons;

  private int total;

  public CouponBundle(int total) {
    this.total = total;
  }

  public List<CouponListOfOrdinaryUsers> getCoupons() {
    return coupons;
  }

  public int getTotal() {
    return total;
  }

  public void setCoupons(
      List<CouponListOfOrdinaryUsers> coupons) {
    this.coupons = coupons;
  }
}
