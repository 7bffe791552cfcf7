/*
 * Extends BaseReq with a coupon number string and a user id, and the constructor passes the check
 * code to BaseReq. couponNo is null until set, and userId defaults to 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetCouponDetailsByCouponNoReq extends BaseReq {
    private String couponNo;//	是	string	优惠券券号
    private int userId;//为0，不验证

    public GetCouponDetailsByCouponNoReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public String getCouponNo() {
        return couponNo;
    }

    public int getUserId() {
        return userId;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
