/*
 * Extends ProjectBase with the project id and a NewProjectTraceId, both plain integers that stay 0
 * until set.
 */
package net.evmedor.retrofit.bean.res;

public class EditProject extends ProjectBase {

    private int ProjectId;
    private int NewProjectTraceId;

    public int getNewProjectTraceId() {
        return NewProjectTraceId;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public void setNewProjectTraceId(int newProjectTraceId) {
        NewProjectTraceId = newProjectTraceId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }
}
