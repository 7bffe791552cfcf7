/*
 * Extends BaseReq with a contract id and a user id. Its constructor passes the check code to
 * BaseReq and then calls the inherited setOS(), making it the only request in this group that does
 * so.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetContractContentReq extends BaseReq{
    private int contractId;
    private int userId;

    public GetContractContentReq(String checkCode){
        setCheckCode(checkCode);
        setOS();

    }
    public int getContractId() {
        return contractId;
    }

    public int getUserId() {
        return userId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
