/*
 * Paging request for a user's works list: page size, a long ranking cursor, a pull direction, and
 * two separate user ids, one for the operating user and one for the user being searched. The
 * constructor passes the token to setCheckCode but does not call setOS. The fields are
 * independent, so callers set only those they need before sending.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetUserWorksListReq extends BaseReq
{

    /**
     * Page size is 10 unless setCount overrides it.
     */
    private int count = 10;
    /**
     * With no initializer, the cursor and the ids below start at 0 until their setters run.
     */
    private long curRanking ;
    private int operateUserId;
    private int pullDirection ;
    private int searchUserId;

    public GetUserWorksListReq(String token){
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

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setCurRanking(long curRanking)
    {
        this.curRanking = curRanking;
    }

    public void setOperateUserId(int operateUserId)
    {
        this.operateUserId = operateUserId;
    }

    public void setPullDirection(int pullDirection)
    {
        this.pullDirection = pullDirection;
    }

    public void setSearchUserId(int searchUserId)
    {
        this.searchUserId = searchUserId;
    }

}
