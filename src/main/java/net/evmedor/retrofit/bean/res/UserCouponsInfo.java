/*
 * Pairs a count of expired coupons with a list of CouponListOfOrdinaryUsers entries, both plain
 * fields that stay 0 and null until their setters are called.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class UserCouponsInfo {
    private int ExpiredNum;
    private List<CouponListOfOrdinaryUsers> List;

    public int getExpiredNum() {
        return ExpiredNum;
    }

    public List<CouponListOfOrdinaryUsers> getList() {
        return List;
    }

    public void setExpiredNum(int expiredNum) {
        ExpiredNum = expiredNum;
    }

    public void setList(List<CouponListOfOrdinaryUsers> list) {
        List = list;
    }
}
