/*
 * Extends ProjectBase with the attending users, the creator's info, a joined contract id, an
 * attended flag and a project id. copyData fills the inherited fields and the id from an
 * EditProject.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class Project extends ProjectBase {
    private List<AttendUserInfo> AttendUsers;
    private ProjectUserInfo ProjectCreateUserInfo;
    private int JoinProjectContractId;
    private boolean HadAttended;
    private int ProjectId;

    /**
     * Takes the base, check, deadline and detail info and the project id from the given
     * EditProject. AttendUsers, ProjectCreateUserInfo, JoinProjectContractId and HadAttended keep
     * their current values. A null argument throws NullPointerException at the first call.
     */
    public void copyData(EditProject project) {
        setBaseInfo(project.getBaseInfo());
        setCheckInfo(project.getCheckInfo());
        setDeadline(project.getDeadline());
        setDetailInfo(project.getDetailInfo());

        ProjectId = project.getProjectId();
    }

//<editor-fold desc="getters">


    public List<AttendUserInfo> getAttendUsers() {
        return AttendUsers;
    }


    public int getJoinProjectContractId() {
        return JoinProjectContractId;
    }

    public ProjectUserInfo getProjectCreateUserInfo() {
        return ProjectCreateUserInfo;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public boolean isHadAttended() {
        return HadAttended;
    }

    public void setAttendUsers(List<AttendUserInfo> attendUsers) {
        AttendUsers = attendUsers;
    }


    public void setHadAttended(boolean hadAttended) {
        HadAttended = hadAttended;
    }

    public void setJoinProjectContractId(int joinProjectContractId) {
        JoinProjectContractId = joinProjectContractId;
    }

    public void setProjectCreateUserInfo(ProjectUserInfo projectCreateUserInfo) {
        ProjectCreateUserInfo = projectCreateUserInfo;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

//</editor-fold>


}
