/*
 * Adds one project contract id to the fields inherited from InfoBase.
 */
package net.evmedor.retrofit.bean.res;

public class CancelContractInfoToCooperator extends InfoBase {

    private int ProjectContractId;

    public int getProjectContractId() {
        return ProjectContractId;
    }

    public void setProjectContractId(int projectContractId) {
        ProjectContractId = projectContractId;
    }
}
