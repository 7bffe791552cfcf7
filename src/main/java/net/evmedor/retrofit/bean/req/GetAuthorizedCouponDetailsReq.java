/*
 * Request bean for the details of one authorized coupon record, given by userCouponId, with the
 * requesting user id and the check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetAuthorizedCouponDetailsReq extends BaseReq
{
    private int userCouponId;
    private int userId;

    /**
     * Stores the check code only.
     */
    public GetAuthorizedCouponDetailsReq(final String checkCode)
    {
        setCheckCode(checkCode);
    }

    public int getUserCouponId()
    {
        return userCouponId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserCouponId(final int userCouponId)
    {
        this.userCouponId = userCouponId;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
