/*
 * Holds the data for cancelling a project contract: the contract id, a reason, a remark and the
 * user id. The constructor passes the caller's check code to the inherited setCheckCode, and each
 * field is then set through its plain setter.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class CancelContractReq extends BaseReq {

    private int projectContractId;
    /**
     * reason and remark are separate strings, and both stay null until their setters run.
     */
    private String reason;
    private String remark;
    private int userId;

    public CancelContractReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public int getProjectContractId() {
        return projectContractId;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public int getUserId() {
        return userId;
    }

    public void setProjectContractId(int projectContractId) {
        this.projectContractId = projectContractId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
