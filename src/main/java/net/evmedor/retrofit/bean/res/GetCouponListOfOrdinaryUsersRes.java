/*
 * Response holding an ordinary user's coupon list together with ExpiredNum, a separate count that
 * is not derived from the list.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class GetCouponListOfOrdinaryUsersRes {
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
