/*
 * Paging request for classroom videos filtered by tags, carrying a ranking cursor, page size, pull
 * direction and user id.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 按标签获取课堂视频列表数据请求
 */
public class GetClassroomVideoListDataByTagV2Req extends BaseReq
{
    /**
     * Has no initializer, so it starts at 0.
     */
    private long curRanking;//当前ranking值
    /**
     * Empty by default, and null only if setTagIds(null) is called.
     */
    private String tagIds = "";//标签ids
    /**
     * Page size 10 and pull direction 0 by default.
     */
    private int count = 10;//数量
    private int pullDirection = 0;// pull方向
    private int userId;

    public GetClassroomVideoListDataByTagV2Req(String checkCode)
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

    public int getPullDirection()
    {
        return pullDirection;
    }

    public String getTagIds()
    {
        return tagIds;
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

    public void setPullDirection(final int pullDirection)
    {
        this.pullDirection = pullDirection;
    }

    public void setTagIds(final String tagIds)
    {
        this.tagIds = tagIds;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
