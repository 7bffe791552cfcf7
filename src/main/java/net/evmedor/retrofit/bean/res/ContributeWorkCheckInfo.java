/*
 * Extends InfoBase with the result of a contract work check: a pass or fail flag, the project
 * contract id and a remark.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 合同验收
 */
public class ContributeWorkCheckInfo extends InfoBase{
    private boolean CheckResultSuccess;
    /**
     * Public, so it can be read and written directly as well as through its accessors.
     */
    public int projectContractId;
    private String Remark;


    public boolean isCheckResultSuccess() {
        return CheckResultSuccess;
    }

    public void setCheckResultSuccess(boolean checkResultSuccess) {
        CheckResultSuccess = checkResultSuccess;
    }

    public int getProjectContractId() {
        return projectContractId;
    }

    public void setProjectContractId(int projectContractId) {
        this.projectContractId = projectContractId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
