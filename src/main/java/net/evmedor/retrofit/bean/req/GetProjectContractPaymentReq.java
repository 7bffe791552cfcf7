/*
 * Pairs a user id with a project contract id for a payment request, passing the check code to the
 * inherited setter at construction; both ids start at 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetProjectContractPaymentReq extends BaseReq {
    private int userId;
    private int projectContractId;

    public GetProjectContractPaymentReq(String checkCode) {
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
