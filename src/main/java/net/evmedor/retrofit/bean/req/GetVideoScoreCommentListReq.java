/*
 * Paging request for comments on one score, identified by scoreId, for a user. The cursor is a
 * creation-time String instead of a numeric ranking. The constructor passes the token to
 * setCheckCode, and count starts at 10.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetVideoScoreCommentListReq extends BaseReq
{

    private int count = 10;
    /**
     * Starts as an empty string rather than null, so getCurCreationTime returns a non-null value
     * unless setCurCreationTime is given null.
     */
    private String curCreationTime = "";
    private int scoreId;
    private int userId;

    public GetVideoScoreCommentListReq(String token){
        setCheckCode(token);
    }

    public int getCount()
    {
        return count;
    }

    public String getCurCreationTime()
    {
        return curCreationTime;
    }

    public int getScoreId()
    {
        return scoreId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setCurCreationTime(String curCreationTime)
    {
        this.curCreationTime = curCreationTime;
    }

    public void setScoreId(int scoreId)
    {
        this.scoreId = scoreId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

}
