/*
 * Paging request for the projects a user takes part in, with a projectId filter and the usual
 * ranking cursor, pull direction and page size.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取参与中的项目列表数据
 */
public class GetAttendProjectListDataReq extends BaseReq
{
    private int userId;//用户id
    /**
     * Page size defaults to 10.
     */
    private int count = 10;//数量
    /**
     * An int left at 0 when not set; the bean itself gives that value no special meaning.
     */
    private int projectId;//查询带有该projectId的项目
    /**
     * Has no initializer, so it starts at 0 until setCurRanking is called.
     */
    private long curRanking;//当前ranking值
    private int pullDirection = 0;// pull方向

    public GetAttendProjectListDataReq(String checkCode)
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

    public int getProjectId()
    {
        return projectId;
    }

    public int getPullDirection()
    {
        return pullDirection;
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

    public void setProjectId(final int projectId)
    {
        this.projectId = projectId;
    }

    public void setPullDirection(final int pullDirection)
    {
        this.pullDirection = pullDirection;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
