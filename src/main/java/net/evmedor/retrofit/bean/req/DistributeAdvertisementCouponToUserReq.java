/*
 * Coupon distribution request that extends BaseEncodeReq and turns its fields into a parameter map
 * on demand. The constructor stores the check code and calls setOS(); callers then set the ids and
 * the optional time window, and initParamsMap must run after those setters so the map reflects
 * them. The start and end times are added only as a pair.
 */
package net.evmedor.retrofit.bean.req;

import android.text.TextUtils;

import java.util.HashMap;

import net.evmedor.retrofit.bean.base.BaseEncodeReq;

public class DistributeAdvertisementCouponToUserReq extends BaseEncodeReq
{
    private int couponId;//当前分发的优惠券id
    private int distributeUserId; // 当前分发优惠券的用户id
    private int tagetUserId; // 目标用户id
    /**
     * Both times default to empty strings, so a request with no window leaves them out of the map.
     */
    private String startTime = "";//开始时间
    private String endTime = "";//结束时间

    public DistributeAdvertisementCouponToUserReq(String checkCode)
    {
        setCheckCode(checkCode);
        setOS();
    }

    @Override
    public void initParamsMap()
    {
        // A new map is built on every call, replacing any earlier one, so values changed after a
        // previous call are picked up.
        mParamsMap = new HashMap<>();
        mParamsMap.put("distributeUserId", distributeUserId);
        mParamsMap.put("tagetUserId", tagetUserId);
        mParamsMap.put("couponId", couponId);
        // Both must be non-empty: with startTime set and endTime empty or null, neither key is
        // written.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            mParamsMap.put("startTime", startTime);
            mParamsMap.put("endTime", endTime);
        }
    }

    public int getCouponId()
    {
        return couponId;
    }

    public int getDistributeUserId()
    {
        return distributeUserId;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public String getStartTime()
    {
        return startTime;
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

    public void setEndTime(final String endTime)
    {
        this.endTime = endTime;
    }

    public void setStartTime(final String startTime)
    {
        this.startTime = startTime;
    }

    public void setTagetUserId(final int tagetUserId)
    {
        this.tagetUserId = tagetUserId;
    }
}
