/*
 * Request for uploading a signature for a contract, built with a check code and the inherited
 * setOS call, then given the user, contract and idNo.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class UploadSignatureReq extends BaseReq {

    private int userId;
    private int contractId;
    /**
     * idNo is kept as a string and stored as given.
     */
    private String idNo;

    public UploadSignatureReq(String checkCode) {
        setCheckCode(checkCode);
        setOS();
    }

    public int getContractId() {
        return contractId;
    }

    public String getIdNo() {
        return idNo;
    }

    public int getUserId() {
        return userId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
