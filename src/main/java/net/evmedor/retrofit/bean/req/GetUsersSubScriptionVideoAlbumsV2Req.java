/*
 * Second paging request for subscribed video albums. It keeps the criticalRanking cursor name of
 * the first album request and adds subScriptionType. The constructor passes the token to
 * setCheckCode only. Paging starts from count 10, cursor 0 and direction 0, and the subscription
 * type is 0 unless it is set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

// 获取用户订阅的大课列表V2
public class GetUsersSubScriptionVideoAlbumsV2Req extends BaseReq
{

    private int count = 10;// 需要取回的大课个数
    private long criticalRanking = 0L;// 当前排序值
    private int pullDirection = 0;// 拉动方向
    /**
     * Initialised to 0 explicitly, which is the same value an unset int field would hold.
     */
    private int subScriptionType = 0;// 订阅类型
    /**
     * Has no initializer; reads as 0 until setUserId is called.
     */
    private int userId;// 用户id

    public GetUsersSubScriptionVideoAlbumsV2Req(String token){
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

    public void setCriticalRanking(long criticalRanking)
    {
        this.criticalRanking = criticalRanking;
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
