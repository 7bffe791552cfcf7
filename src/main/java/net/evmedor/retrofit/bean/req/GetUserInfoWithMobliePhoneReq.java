/*
 * Holds a coupon id, a mobile number and a user id; the constructor passes the check code to
 * BaseReq and leaves both int ids at 0 and mobileNo null until their setters run.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetUserInfoWithMobliePhoneReq extends BaseReq {
    private int couponId;
    private String mobileNo;
    private int userId;

    public GetUserInfoWithMobliePhoneReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getCouponId() {
        return couponId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public int getUserId() {
        return userId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
