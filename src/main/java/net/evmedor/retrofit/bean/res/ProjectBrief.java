/*
 * Adds a deadline, a trial state code, a name and a trial money amount to the inherited project
 * trace id. It is the shared parent of ProjectBriefForAttendUser and ProjectBriefForCreateUser.
 */
package net.evmedor.retrofit.bean.res;

public class ProjectBrief extends OutSourceProject {
    private int Deadline;
    /**
     * NeedTrialState is a raw int code that this class does not interpret.
     */
    private int NeedTrialState;
    private String ProjectName;
    private float TrialMoney;

    //<editor-fold desc="getters">

    public int getDeadline() {
        return Deadline;
    }

    public int getNeedTrialState() {
        return NeedTrialState;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public float getTrialMoney() {
        return TrialMoney;
    }

    public void setDeadline(int deadline) {
        Deadline = deadline;
    }

    public void setNeedTrialState(int needTrialState) {
        NeedTrialState = needTrialState;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public void setTrialMoney(float trialMoney) {
        TrialMoney = trialMoney;
    }

//</editor-fold>
}
