/*
 * Collects an appraisal of a participant on a project contract: two integer scores, a public flag,
 * the contract id, a remark and the user id. The constructor passes the caller's check code to the
 * inherited setCheckCode. Every field is set and read through a plain accessor, with no validation
 * in this class.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class AppraiseAttendUserReq extends BaseReq {

    /**
     * Neither communicationScore nor qualityScore has a range enforced here, so any int, including
     * negative values, is kept exactly as given.
     */
    private int communicationScore;
    /**
     * isPublic is an int rather than a boolean, and any int is kept as given; a fresh instance
     * holds 0.
     */
    private int isPublic;
    private int projectContractId;
    private int qualityScore;
    private String remark;
    private int userId;

    public AppraiseAttendUserReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public int getCommunicationScore() {
        return communicationScore;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public int getProjectContractId() {
        return projectContractId;
    }

    public int getQualityScore() {
        return qualityScore;
    }

    public String getRemark() {
        return remark;
    }

    public int getUserId() {
        return userId;
    }

    public void setCommunicationScore(int communicationScore) {
        this.communicationScore = communicationScore;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setProjectContractId(int projectContractId) {
        this.projectContractId = projectContractId;
    }

    public void setQualityScore(int qualityScore) {
        this.qualityScore = qualityScore;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
