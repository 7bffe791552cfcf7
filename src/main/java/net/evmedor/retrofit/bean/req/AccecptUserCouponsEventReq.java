/*
 * Request for accepting coupon events, holding the event ids as one string and the user id, with
 * the check code sent as a header.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 用户接受优惠券请求数据类<br>
 *
 */
public class AccecptUserCouponsEventReq extends BaseReq {

    /**
     * One string for all ids; the format of several ids is left to the caller.
     */
    private String UserCouponEventIds;

    private int userId;

    /**
     * Sets the code header at once, so the header map exists from construction on.
     */
    public AccecptUserCouponsEventReq(String checkCode) {

        super();
        setCheckCode(checkCode);
    }

    public String getUserCouponEventIds() {

        return UserCouponEventIds;
    }

    public int getUserId() {

        return userId;
    }

    public void setUserCouponEventIds(String userCouponEventIds) {

        UserCouponEventIds = userCouponEventIds;
    }

    public void setUserId(int userId) {

        this.userId = userId;
    }

}
