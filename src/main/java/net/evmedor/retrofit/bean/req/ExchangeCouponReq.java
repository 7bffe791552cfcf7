/*
 * Coupon exchange request that extends BaseEncodeReq; initParamsMap places userId, userCouponId
 * and couponType into a newly created mParamsMap, so it should be called after all three setters.
 */
package net.evmedor.retrofit.bean.req;

import java.util.HashMap;

import net.evmedor.retrofit.bean.base.BaseEncodeReq;

/**
 * 兑换优惠券
 */
public class ExchangeCouponReq extends BaseEncodeReq
{
    private int couponType;//优惠券类型
    private int userCouponId;//用户领取优惠券记录id
    private int userId;//当前用户id

    public ExchangeCouponReq(String checkCode)
    {
        setCheckCode(checkCode);
    }

    @Override
    public void initParamsMap()
    {
        // A fresh map on each call means stale entries never survive; any id left unset is written
        // as zero rather than left out.
        mParamsMap = new HashMap<>();
        mParamsMap.put("userId", userId);
        mParamsMap.put("userCouponId", userCouponId);
        mParamsMap.put("couponType", couponType);
    }

    public int getCouponType()
    {
        return couponType;
    }

    public int getUserCouponId()
    {
        return userCouponId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setCouponType(final int couponType)
    {
        this.couponType = couponType;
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
