/*
 * Paging request for a user's subscribed video albums. Its cursor field is named criticalRanking
 * rather than curRanking, so callers must use getCriticalRanking and setCriticalRanking. The
 * constructor passes the token to setCheckCode. Count starts at 10, and the cursor and direction
 * start at 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetUsersSubScriptionVideoAlbumsReq extends BaseReq
{

    private int count = 10;// 需要取回的大课个数
    private long criticalRanking = 0L;// 当前排序值
    private int pullDirection = 0;// 拉动方向
    /**
     * No initializer, so it is 0 until setUserId runs.
     */
    private int userId;

    public GetUsersSubScriptionVideoAlbumsReq(String token){
        setCheckCode(token);
    }

    public int getCount()
    {
        return count;
    }

    public long getCriticalRanking()
    {
        return criticalRanking;
    }

    public int getPullDirection()
    {
        return pullDirection;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setCriticalRanking(long criticalRanking)
    {
        this.criticalRanking = criticalRanking;
    }

    public void setPullDirection(int pullDirection)
    {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

}
