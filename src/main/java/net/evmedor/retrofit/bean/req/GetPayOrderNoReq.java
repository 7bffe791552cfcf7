/*
 * Carries the business id and type, an idd string, an amount of money as a string and a coupon id
 * for an order-number request. Unlike the requests built with a check code, it takes none and
 * calls the inherited setOS in its constructor.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetPayOrderNoReq extends BaseReq {
    private String bizId;
    private String bizType;
    private String idd;
    /**
     * Money is kept as a String, so no numeric checks or rounding happen here.
     */
    private String money;
    private int userCouponId;

    public GetPayOrderNoReq() {
        setOS();
    }

    public String getBizId() {
        return bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public String getIdd() {
        return idd;
    }

    public String getMoney() {
        return money;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setIdd(String idd) {
        this.idd = idd;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }
}
