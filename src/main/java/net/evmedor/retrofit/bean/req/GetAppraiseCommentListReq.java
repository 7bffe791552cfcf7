/*
 * Paging request for the comments under one appraise record, continuing from curNewrow and asking
 * for count items, five by default.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetAppraiseCommentListReq extends BaseReq
{
    private int appraiseId;
    /**
     * Default page size is 5, half the 10 used by the other list requests here.
     */
    private int count = 5;
    /**
     * A long starting at 0 before any row position is set.
     */
    private long curNewrow = 0;
    private int userId;

    public GetAppraiseCommentListReq(String checkCode)
    {
        setCheckCode(checkCode);
    }

    public int getAppraiseId()
    {
        return appraiseId;
    }

    public int getCount()
    {
        return count;
    }

    public long getCurNewrow()
    {
        return curNewrow;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setAppraiseId(final int appraiseId)
    {
        this.appraiseId = appraiseId;
    }

    public void setCount(final int count)
    {
        this.count = count;
    }

    public void setCurNewrow(final long curNewrow)
    {
        this.curNewrow = curNewrow;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
