/*
 * Adds a single project id to the fields inherited from InfoBase.
 */
package net.evmedor.retrofit.bean.res;

public class BeInvitedProjectInfo extends InfoBase {

    private int ProjectId;

    public int getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }
}
