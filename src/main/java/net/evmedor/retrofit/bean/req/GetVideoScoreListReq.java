/*
 * Paging request for score videos tied to a related data id, with a score type, user id, count and
 * ranking cursor. The constructor passes the token to setCheckCode, and count starts at 10 with
 * the cursor at 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetVideoScoreListReq extends BaseReq
{

    private int count = 10;// 需要取回的乐谱视频个数
    private long curRanking = 0L;// 当前排序值
    private int relDataId;// 关联数据id
    /**
     * Held as a byte, so callers must cast when they pass an int, for example setScoreType((byte)
     * 1). An unset value is 0.
     */
    private byte scoreType;// 乐谱类型
    private int userId;

    public GetVideoScoreListReq(String token){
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

    public int getRelDataId()
    {
        return relDataId;
    }

    public byte getScoreType()
    {
        return scoreType;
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

    public void setRelDataId(int relDataId)
    {
        this.relDataId = relDataId;
    }

    public void setScoreType(byte scoreType)
    {
        this.scoreType = scoreType;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

}
