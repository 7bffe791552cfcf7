/*
 * Carries a course purchase: the entry id, a payment-mode int, an optional coupon id and the user
 * id. The constructor calls the inherited setCheckCode with the caller's code and then setOS.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class BuyCourseReq extends BaseReq {

    private int entryId;
    /**
     * useRMB is an int here, while BuyVideoAlbumReq keeps the same idea as a boolean.
     */
    private int useRMB;
    /**
     * If no coupon is set, userCouponId stays 0.
     */
    private int userCouponId;
    private int userId;

    public BuyCourseReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
        setOS();
    }

    public int getEntryId() {
        return entryId;
    }

    public int getUseRMB() {
        return useRMB;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public int getUserId() {
        return userId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public void setUseRMB(int useRMB) {
        this.useRMB = useRMB;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
