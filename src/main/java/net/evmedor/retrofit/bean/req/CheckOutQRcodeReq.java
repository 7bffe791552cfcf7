/*
 * Holds a user id, a user coupon id and a security code, and copies them into the inherited
 * parameter map when initParamsMap runs. The constructor sets the inherited check code from the
 * caller. Setters must be called before initParamsMap, because the map takes the field values at
 * that moment.
 */
package net.evmedor.retrofit.bean.req;

import java.util.HashMap;

import net.evmedor.retrofit.bean.base.BaseEncodeReq;

/**
 * 扫描二维码进行核销
 */
public class CheckOutQRcodeReq extends BaseEncodeReq {

    private String securityCode;
    private int userCouponId;
    private int userId;

    public CheckOutQRcodeReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    /**
     * Rebuilds mParamsMap from scratch on each call, so earlier entries are dropped, and a setter
     * called afterwards is not reflected until this runs again.
     */
    @Override
    public void initParamsMap() {
        mParamsMap = new HashMap<>();
        mParamsMap.put("userId", userId);
        mParamsMap.put("userCouponId", userCouponId);
        // A null securityCode is stored as a null value, which HashMap accepts.
        mParamsMap.put("securityCode", securityCode);
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public int getUserId() {
        return userId;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
