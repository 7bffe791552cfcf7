/*
 * Carries a project id, a project contract id, a cooperator's nickname and user id, and a flag
 * telling whether the project's creating user did the cancelling. Each value is stored and
 * returned unchanged.
 */
package net.evmedor.retrofit.bean.res;

public class CancelContractInfoToSelf {

    private String CooperatorNickName;
    private int CooperatorUserId;
    private boolean IsCancelByCreateProjectUser;
    private int ProjectContractId;
    private int ProjectId;

    public String getCooperatorNickName() {
        return CooperatorNickName;
    }

    public void setCooperatorNickName(String cooperatorNickName) {
        CooperatorNickName = cooperatorNickName;
    }

    public int getCooperatorUserId() {
        return CooperatorUserId;
    }

    public void setCooperatorUserId(int cooperatorUserId) {
        CooperatorUserId = cooperatorUserId;
    }

    /**
     * The getter and setter drop the field's Is prefix, so the property reads as
     * cancelByCreateProjectUser. It defaults to false when never set.
     */
    public boolean isCancelByCreateProjectUser() {
        return IsCancelByCreateProjectUser;
    }

    public void setCancelByCreateProjectUser(boolean cancelByCreateProjectUser) {
        IsCancelByCreateProjectUser = cancelByCreateProjectUser;
    }

    public int getProjectContractId() {
        return ProjectContractId;
    }

    public void setProjectContractId(int projectContractId) {
        ProjectContractId = projectContractId;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }
}
