/*
 * Request to like or unlike a topic or reply, with the same fields as the appraisal like request:
 * flag, reply id, byte type and user id. The constructor passes the token to setCheckCode.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GiveTopicOrReplyLikeReq extends BaseReq
{

    private boolean isLike;
    private int replyId;
    /**
     * A byte, so int values need a cast, for example setType((byte) 1). It defaults to 0.
     */
    private byte type;
    private int userId;

    public GiveTopicOrReplyLikeReq(String token){
        setCheckCode(token);
    }

    public int getReplyId()
    {
        return replyId;
    }

    public byte getType()
    {
        return type;
    }

    public int getUserId()
    {
        return userId;
    }

    public boolean isLike()
    {
        return isLike;
    }

    public void setLike(boolean isLike)
    {
        this.isLike = isLike;
    }

    public void setReplyId(int replyId)
    {
        this.replyId = replyId;
    }

    public void setType(byte type)
    {
        this.type = type;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

}
