/*
 * Extends ProjectMessageInfo with a project contract id, an integer state, and whether the
 * appraisal came from the user who created the project.
 */
package net.evmedor.retrofit.bean.res;

public class AppriseInfo extends ProjectMessageInfo {

    private int ProjectContractId;
    private int State;
    private boolean IsAppriseByCreateProjectUser;

    public int getProjectContractId() {
        return ProjectContractId;
    }

    public int getState() {
        return State;
    }

    /**
     * The name drops the Is prefix of the field; the flag is false until set.
     */
    public boolean isAppriseByCreateProjectUser() {
        return IsAppriseByCreateProjectUser;
    }

    public void setAppriseByCreateProjectUser(boolean appriseByCreateProjectUser) {
        IsAppriseByCreateProjectUser = appriseByCreateProjectUser;
    }

    public void setProjectContractId(int projectContractId) {
        ProjectContractId = projectContractId;
    }

    public void setState(int state) {
        State = state;
    }
}
