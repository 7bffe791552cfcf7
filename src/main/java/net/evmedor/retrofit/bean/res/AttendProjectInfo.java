/*
 * Extends InfoBase with a single project contract id held in the lowercase field
 * projectContractId.
 */
package net.evmedor.retrofit.bean.res;

public class AttendProjectInfo extends InfoBase {
    private int projectContractId;

    public int getProjectContractId() {
        return projectContractId;
    }

    public void setProjectContractId(int projectContractId) {
        this.projectContractId = projectContractId;
    }


}
