/*
 * Paging request for question topic lists filtered by tags: curRanking marks the position to
 * continue from, pullDirection picks the paging direction, count caps the page size and orderBy
 * selects the sort.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 通过标签查询问答话题列表
 */
public class GetAfterTimeQuestionTopicListDataByTagReq extends BaseReq
{
    /**
     * Starts at 0, the value used before any ranking has been set.
     */
    private long curRanking = 0;//当前记录ranking值
    /**
     * Empty string by default rather than null.
     */
    private String tagIds = "";//标签ids
    private int count = 10;//数量
    private int pullDirection = 0;//pull方向
    /**
     * A byte, so setOrderBy needs a cast when passed an int literal, such as (byte) 1.
     */
    private byte orderBy = 0;//排序方式

    public GetAfterTimeQuestionTopicListDataByTagReq(String checkCode){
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

    public byte getOrderBy()
    {
        return orderBy;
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

    /**
     * Declared after the getters; declaration order has no effect in Java, and the field defaults
     * to 0.
     */
    private int userId;


    public void setCount(final int count)
    {
        this.count = count;
    }

    public void setCurRanking(final long curRanking)
    {
        this.curRanking = curRanking;
    }

    public void setOrderBy(final byte orderBy)
    {
        this.orderBy = orderBy;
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
