/*
 * Pairs a user id with a project contract id for a brief lookup, storing the check code through
 * the inherited setter when the object is built; both ids stay 0 until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetProjectBriefForAttendUserReq extends BaseReq {
    private int userId;
    private int projectContractId;

    public GetProjectBriefForAttendUserReq(String checkCode) {
        this.setCheckCode(checkCode);
    }

    public int getProjectContractId() {
        return projectContractId;
    }

    public int getUserId() {
        return userId;
    }

    public void setProjectContractId(int projectContractId) {
        this.projectContractId = projectContractId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
