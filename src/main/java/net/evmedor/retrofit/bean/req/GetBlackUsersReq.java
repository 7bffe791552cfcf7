/*
 * Paging request for a user's blacklist; the constructor stores the check code and calls setOS().
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取黑名单用户
 */
public class GetBlackUsersReq extends BaseReq
{
    /**
     * None of these fields has an initializer: count, pullDirection and ranking all start at zero,
     * so count must be set explicitly or zero is sent as the page size.
     */
    private int count;
    private int pullDirection;//pull方向
    private long ranking;
    private int userId;

    public GetBlackUsersReq(String checkCode)
    {
        setCheckCode(checkCode);
        setOS();
    }

    public int getCount()
    {
        return count;
    }

    public int getPullDirection()
    {
        return pullDirection;
    }

    public long getRanking()
    {
        return ranking;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setCount(final int count)
    {
        this.count = count;
    }

    public void setPullDirection(final int pullDirection)
    {
        this.pullDirection = pullDirection;
    }

    public void setRanking(final long ranking)
    {
        this.ranking = ranking;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
