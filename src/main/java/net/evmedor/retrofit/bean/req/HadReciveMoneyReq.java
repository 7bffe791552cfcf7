/*
 * Request naming a contract phase id and a user id. The constructor passes the token to
 * setCheckCode, and both ints start at 0 until they are set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class HadReciveMoneyReq extends BaseReq
{

    private int contractPhaseId;
    private int userId;

    public HadReciveMoneyReq(String token){
        setCheckCode(token);
    }

    public int getContractPhaseId()
    {
        return contractPhaseId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setContractPhaseId(int contractPhaseId)
    {
        this.contractPhaseId = contractPhaseId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

}
