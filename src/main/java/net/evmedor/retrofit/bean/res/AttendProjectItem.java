/*
 * Extends AttendProjectUser with one applicant's attend message, first-phase name and money, trial
 * requirement and trial amount, and resume works list. An item therefore carries the user's
 * profile and scores plus these application details.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class AttendProjectItem extends AttendProjectUser {

    //报名信息
    private String AttendMessage;
    //第一阶段费用
    private float FirstPhaseMoeny;
    //第一阶段名称
    private String FirstPhaseName;


    /**
     * Kept as an int state rather than a boolean, and not interpreted in this class.
     */
    private int NeedTrialState;  //是否需要试稿

    private float TrialMoney;  //付费试稿金额

    private List<Works> UserResumeWorks;//参与项目作品列表

    public String getAttendMessage() {
        return AttendMessage;
    }

    public float getFirstPhaseMoeny() {
        return FirstPhaseMoeny;
    }

    public String getFirstPhaseName() {
        return FirstPhaseName;
    }

    public int getNeedTrialState() {
        return NeedTrialState;
    }

    public float getTrialMoney() {
        return TrialMoney;
    }

    /**
     * Returns the stored list reference, which is null until setUserResumeWorks is called.
     */
    public List<Works> getUserResumeWorks() {
        return UserResumeWorks;
    }

    public void setAttendMessage(String attendMessage) {
        AttendMessage = attendMessage;
    }

    public void setFirstPhaseMoeny(float firstPhaseMoeny) {
        FirstPhaseMoeny = firstPhaseMoeny;
    }

    public void setFirstPhaseName(String firstPhaseName) {
        FirstPhaseName = firstPhaseName;
    }

    public void setNeedTrialState(int needTrialState) {
        NeedTrialState = needTrialState;
    }

    public void setTrialMoney(float trialMoney) {
        TrialMoney = trialMoney;
    }

    public void setUserResumeWorks(List<Works> userResumeWorks) {
        UserResumeWorks = userResumeWorks;
    }
}
