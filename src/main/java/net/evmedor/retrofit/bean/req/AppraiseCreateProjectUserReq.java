package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * Collects an appraisal of a project's creating user: a communication score, a reputation value,
 * the contract id, a remark and the user id. The constructor passes the caller's check code to the
 * inherited setCheckCode. All values pass through plain accessors without any checks.
 */
public class AppraiseCreateProjectUserReq extends BaseReq {

    private int communicationScore;
    private int projectContractId;
    private String remark;
    /**
     * reputation is stored as given, with no bounds, and stays 0 if it is never set.
     */
    private int reputation;
    private int userId;

    public AppraiseCreateProjectUserReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public int getCommunicationScore() {
        return communicationScore;
    }

    public int getProjectContractId() {
        return projectContractId;
    }

    public String getRemark() {
        return remark;
    }

    public int getReputation() {
        return reputation;
    }

    public int getUserId() {
        return userId;
    }

    public void setCommunicationScore(int communicationScore) {
        this.communicationScore = communicationScore;
    }

    public void setProjectContractId(int projectContractId) {
        this.projectContractId = projectContractId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReputation(int reputation) {
        this.reputation = reputation;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
