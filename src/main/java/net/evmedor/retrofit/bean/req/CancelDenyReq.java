/*
 * Holds a project contract id and a user id through plain accessors. The class declares no
 * constructor, so only the implicit no-argument one exists and no check code is set here.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class CancelDenyReq extends BaseReq {

    private int projectContractId;
    private int userId;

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
