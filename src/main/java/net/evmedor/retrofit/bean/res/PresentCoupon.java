/*
 * Bundles a list of coupons with an int distribution way code.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class PresentCoupon {
    /**
     * Both fields are public, so code can read or replace them directly without going through the
     * accessors.
     */
    public List<CouponListOfOrdinaryUsers> Coupons;
    public int DistributeWay;


    public List<CouponListOfOrdinaryUsers> getCoupons() {
        return Coupons;
    }

    public int getDistributeWay() {
        return DistributeWay;
    }
//<editor-fold desc="setters">


    public void setCoupons(List<CouponListOfOrdinaryUsers> coupons) {
        Coupons = coupons;
    }

    public void setDistributeWay(int distributeWay) {
        DistributeWay = distributeWay;
    }

//</editor-fold>
}
