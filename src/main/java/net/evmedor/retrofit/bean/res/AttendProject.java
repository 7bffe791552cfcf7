/*
 * Summarizes one project the user attends: its name, deadline, project, contract and trace ids, an
 * integer state, a ranking and a publicity byte, all behind plain accessors.
 */
package net.evmedor.retrofit.bean.res;

public class AttendProject {

    private String ProjectName;
    /**
     * An int with no unit applied by this class; callers decide how to read it.
     */
    private int Deadline;
    private int ProjectId;
    private int ProjectContractId;
    private int ProjectTraceId;  //动态id
    private int State;
    /**
     * A long, as in AttendProjectUser, while the ids here are ints.
     */
    private long Ranking;
    /**
     * A single byte, so it is limited to -128 through 127.
     */
    private byte Publicity;

    public int getDeadline() {
        return Deadline;
    }

    public int getProjectContractId() {
        return ProjectContractId;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public int getProjectTraceId() {
        return ProjectTraceId;
    }

    public byte getPublicity() {
        return Publicity;
    }

    public long getRanking() {
        return Ranking;
    }

    public int getState() {
        return State;
    }

    public void setDeadline(int deadline) {
        Deadline = deadline;
    }

    public void setProjectContractId(int projectContractId) {
        ProjectContractId = projectContractId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public void setProjectTraceId(int projectTraceId) {
        ProjectTraceId = projectTraceId;
    }

    public void setPublicity(byte publicity) {
        Publicity = publicity;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    public void setState(int state) {
        State = state;
    }
}
