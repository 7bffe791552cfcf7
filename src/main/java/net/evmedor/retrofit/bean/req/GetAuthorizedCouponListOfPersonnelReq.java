/*
 * Paging request for the list of personnel authorized for managed coupons, with optional start and
 * end time strings. Its fields and defaults match GetCheckCouponListOfPersonnelReq field for
 * field.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 查询管理优惠券授权人员列表
 */
public class GetAuthorizedCouponListOfPersonnelReq extends BaseReq
{
    /**
     * Page size 10 and ranking 0 are the starting values for a first page.
     */
    private int count = 10;//数量
    private long curRanking = 0;//当前ranking值
    /**
     * Both time strings default to null, not empty, unlike the empty-string defaults in
     * DistributeAdvertisementCouponToUserReq.
     */
    private String endTime;//结束时间
    /**
     * pullDirection is 0 by default.
     */
    private int pullDirection = 0;// pull方向
    private String startTime;//开始时间
    private int userId;

    public GetAuthorizedCouponListOfPersonnelReq(String checkCode)
    {
        setCheckCode(checkCode);
    }

    public int getCount()
    {
        return count;
    }

    public long getCurRanking()
    {
        return curRanking;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public int getPullDirection()
    {
        return pullDirection;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setCount(final int count)
    {
        this.count = count;
    }

    public void setCurRanking(final long curRanking)
    {
        this.curRanking = curRanking;
    }

    public void setEndTime(final String endTime)
    {
        this.endTime = endTime;
    }

    public void setPullDirection(final int pullDirection)
    {
        this.pullDirection = pullDirection;
    }

    public void setStartTime(final String startTime)
    {
        this.startTime = startTime;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
