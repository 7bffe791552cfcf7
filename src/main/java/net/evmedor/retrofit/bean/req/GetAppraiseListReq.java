/*
 * Paging request for appraise lists that keeps two users apart: operateUserId is the caller's own
 * id and searchUserId is the user whose appraisals are listed.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetAppraiseListReq extends BaseReq
{
    /**
     * Defaults are 10 items per page and pullDirection 0.
     */
    private int count = 10;//请求数量
    /**
     * Unlike count and pullDirection it has no initializer, so it starts at the long default of 0.
     */
    private long curRanking;//当前ranking值
    /**
     * May equal searchUserId when users view their own list; the bean keeps both values
     * regardless.
     */
    private int operateUserId;//自己的

    private int pullDirection = 0;// pull方向
    private int searchUserId;//查询的userId

    public GetAppraiseListReq(String checkCode)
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

    public int getOperateUserId()
    {
        return operateUserId;
    }

    public int getPullDirection()
    {
        return pullDirection;
    }

    public int getSearchUserId()
    {
        return searchUserId;
    }

    public void setCount(final int count)
    {
        this.count = count;
    }

    public void setCurRanking(final long curRanking)
    {
        this.curRanking = curRanking;
    }

    public void setOperateUserId(final int operateUserId)
    {
        this.operateUserId = operateUserId;
    }

    public void setPullDirection(final int pullDirection)
    {
        this.pullDirection = pullDirection;
    }

    public void setSearchUserId(final int searchUserId)
    {
        this.searchUserId = searchUserId;
    }
}
