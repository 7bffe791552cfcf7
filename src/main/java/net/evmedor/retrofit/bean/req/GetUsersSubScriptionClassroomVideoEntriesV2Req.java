/*
 * Second paging request for subscribed classroom videos. It has the same count, cursor, direction
 * and user id fields as the first version, plus subScriptionType. The constructor passes the token
 * to setCheckCode. Each paging field starts at the value written beside it, so only the fields
 * that differ from those defaults need setters.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

// 获取用户订阅的课堂视频条目列表V2
public class GetUsersSubScriptionClassroomVideoEntriesV2Req extends BaseReq
{

    private int count = 10;// 需要取回的课堂视频个数
    private long curRanking = 0L;// 当前排序值
    private int pullDirection = 0;// 拉动方向
    /**
     * The explicit 0 equals Java's int default, so leaving this unset and calling
     * setSubScriptionType(0) give the same value.
     */
    private int subScriptionType = 0;// 订阅类型
    /**
     * Unlike the other fields it has no initializer and starts at the int default 0.
     */
    private int userId;// 用户id

    public GetUsersSubScriptionClassroomVideoEntriesV2Req(String token){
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

    public int getSubScriptionType()
    {
        return subScriptionType;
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

    public void setSubScriptionType(int subScriptionType)
    {
        this.subScriptionType = subScriptionType;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

}
