/*
 * Holds a user id plus a platform value fixed at 2; the constructor also passes the check code to
 * BaseReq.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetUserCouponsEventReq extends BaseReq {
    /**
     * Final, so only the constructor sets it.
     */
    private final int platForm;
    private int userId;

    public GetUserCouponsEventReq(String checkCode) {
        setCheckCode(checkCode);
        this.platForm = 2;
    }

    public int getPlatForm() {
        return platForm;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
