/*
 * Carries a VIP purchase as three ints: a coupon id, the user id and a VIP type id. The
 * constructor passes the caller's check code to setCheckCode and then calls setOS, both inherited.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class BuyVIPProductReq extends BaseReq {

    private int userCouponId;
    private int userId;
    private int vipTypeId;

    public BuyVIPProductReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
        setOS();
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public int getUserId() {
        return userId;
    }

    public int getVipTypeId() {
        return vipTypeId;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVipTypeId(int vipTypeId) {
        this.vipTypeId = vipTypeId;
    }
}
