/*
 * Extends BaseReq with two ids, a project contract and a user. The constructor hands the check
 * code to BaseReq, and both ids stay 0 until their setters are called.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetContributeTraceOfEachStageReq extends BaseReq {
    private int projectContractId;//	是	int	需要查看的项目合约id
    private int userId;//	是	int	需要查看贡献的用户id

    public GetContributeTraceOfEachStageReq(String checkCode) {
        setCheckCode(checkCode);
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
