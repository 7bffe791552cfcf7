/*
 * Paging request for a user's subscribed classroom videos, holding page size, ranking cursor, pull
 * direction and user id. The constructor passes the token to setCheckCode. A fresh request carries
 * count 10, cursor 0 and direction 0 until the setters change them.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetUsersSubScriptionClassroomVideoEntriesReq extends BaseReq
{

    private int count = 10;// 需要取回的课堂视频个数
    private long curRanking = 0L;// 当前排序值
    private int pullDirection = 0;// 拉动方向
    /**
     * Has no initializer, so it stays 0 until setUserId is called.
     */
    private int userId;

    /**
     * Does not call setOS, unlike the request classes whose constructors do.
     */
    public GetUsersSubScriptionClassroomVideoEntriesReq(String token){
        setCheckCode(token);
    }

    public int getCount()
    {
        return count;
    }

    public long getCurRanking()
    {
        return curRanking;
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

    public void setCurRanking(long curRanking)
    {
        this.curRanking = curRanking;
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
