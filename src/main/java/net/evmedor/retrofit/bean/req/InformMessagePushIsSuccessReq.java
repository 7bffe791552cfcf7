/*
 * Request reporting a push result for a temporary push id and a user id. The constructor passes
 * the token to setCheckCode, and the push id stays null until it is set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class InformMessagePushIsSuccessReq extends BaseReq
{

    private String tempPushId;
    private int userId;

    public InformMessagePushIsSuccessReq(String token){
        setCheckCode(token);
    }

    public String getTempPushId()
    {
        return tempPushId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setTempPushId(String tempPushId)
    {
        this.tempPushId = tempPushId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

}
