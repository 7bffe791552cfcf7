/*
 * Holds a project id, a user id and paging values (count, ranking position, pull direction). The
 * constructor sets pullDirection to 0 and count to 10 and passes the check code to BaseReq;
 * curRanking, projectId and userId stay 0 until their setters run.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetTrialProjectListDataReq extends BaseReq {

    private int count;
    /**
     * A long, so positions beyond the int range fit; it is 0 on a freshly built request.
     */
    private long curRanking;
    private int projectId;
    private int pullDirection;
    private int userId;

    public GetTrialProjectListDataReq(String checkCode) {
        pullDirection = 0;
        count = 10;
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
