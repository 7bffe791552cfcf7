/*
 * Carries a video album purchase: the album id, a payment flag, a coupon id and the user id. The
 * constructor calls the inherited setCheckCode with the caller's code and then setOS.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class BuyVideoAlbumReq extends BaseReq {

    private int albumsId;
    /**
     * Unlike BuyCourseReq and BuyTopicResourceReq, useRMB is a boolean here, read through
     * isUseRMB, and it starts false.
     */
    private boolean useRMB;
    private int userCouponId;
    private int userId;

    public BuyVideoAlbumReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
        setOS();
    }

    public int getAlbumsId() {
        return albumsId;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isUseRMB() {
        return useRMB;
    }

    public void setAlbumsId(int albumsId) {
        this.albumsId = albumsId;
    }

    public void setUseRMB(boolean useRMB) {
        this.useRMB = useRMB;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
