/*
 * Extends BaseReq with an event id, a user id and an iOS flag; the constructor gives the check
 * code to BaseReq.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取优惠券广告详情接口请求参数
 */
public class GetCouponAdvertisementDetailsReq extends BaseReq {
    private int userCouponEventId;//优惠券广告事件id
    private int userId;//推广员id
    /**
     * Defaults to false and becomes true only when a caller uses setIOS(true); the getter is
     * isIOS().
     */
    private boolean isIOS = false; //是否IOS请求

    public GetCouponAdvertisementDetailsReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getUserCouponEventId() {
        return userCouponEventId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isIOS() {
        return isIOS;
    }

    public void setIOS(boolean isIOS) {
        this.isIOS = isIOS;
    }

    public void setUserCouponEventId(int userCouponEventId) {
        this.userCouponEventId = userCouponEventId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
