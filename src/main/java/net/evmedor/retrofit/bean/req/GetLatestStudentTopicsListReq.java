/*
 * Holds paging and filter fields for a student topic list request, with a check code passed to the
 * inherited setter at construction. Paging uses criticalRanking as its cursor and, unlike several
 * sibling requests, gives count and pullDirection no defaults.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetLatestStudentTopicsListReq extends BaseReq {
    /**
     * With no initializers, count and pullDirection are 0 and the two strings are null until their
     * setters run, so count stays 0 unless setCount is called.
     */
    private int count;
    private int pullDirection;
    private long criticalRanking;
    private int userId;
    private String classState;
    private String curSchool;

    public GetLatestStudentTopicsListReq(String checkCode) {
        this.setCheckCode(checkCode);
    }

    public String getClassState() {
        return classState;
    }

    public int getCount() {
        return count;
    }

    public long getCriticalRanking() {
        return criticalRanking;
    }

    public String getCurSchool() {
        return curSchool;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public int getUserId() {
        return userId;
    }

    public void setClassState(String classState) {
        this.classState = classState;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCriticalRanking(long criticalRanking) {
        this.criticalRanking = criticalRanking;
    }

    public void setCurSchool(String curSchool) {
        this.curSchool = curSchool;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
