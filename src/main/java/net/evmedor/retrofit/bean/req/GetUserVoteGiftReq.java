/*
 * Request bean carrying one user id; the constructor passes the token to setCheckCode and calls
 * setOS before any field is set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetUserVoteGiftReq extends BaseReq
{

    private int  userId;

    public GetUserVoteGiftReq(String token){
        setCheckCode(token);
        setOS();
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

}
