/*
 * Coupon distribution request whose initParamsMap copies the distributing user, the target user
 * and the coupon id into a fresh mParamsMap; unlike the advertisement variant it has no time
 * window and does not call setOS().
 */
package net.evmedor.retrofit.bean.req;

import java.util.HashMap;

import net.evmedor.retrofit.bean.base.BaseEncodeReq;

public class DistributeCouponToUserReq extends BaseEncodeReq
{
    private int couponId;//当前分发的优惠券id
    private int distributeUserId; // 当前分发优惠券的用户id
    private int tagetUserId; // 目标用户id


    public DistributeCouponToUserReq(String checkCode)
    {
        setCheckCode(checkCode);
    }

    @Override
    public void initParamsMap()
    {
        // Rebuilt from scratch on each call, so it must run after the setters; the ints are boxed
        // into the map, and any id left unset goes in as zero.
        mParamsMap = new HashMap<>();
        mParamsMap.put("distributeUserId", distributeUserId);
        mParamsMap.put("tagetUserId", tagetUserId);
        mParamsMap.put("couponId", couponId);
    }

    public int getCouponId()
    {
        return couponId;
    }

    public int getDistributeUserId()
    {
        return distributeUserId;
    }

    public int getTagetUserId()
    {
        return tagetUserId;
    }

    public void setCouponId(final int couponId)
    {
        this.couponId = couponId;
    }

    public void setDistributeUserId(final int distributeUserId)
    {
        this.distributeUserId = distributeUserId;
    }

    public void setTagetUserId(final int tagetUserId)
    {
        this.tagetUserId = tagetUserId;
    }
}
