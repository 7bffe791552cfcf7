/*
 * Holds paging parameters for a project list tied to one user and one project id: a direction, a
 * page size and a ranking cursor. The check code is handed to the inherited setter at
 * construction.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetJoinProjectListDataReq extends BaseReq {
    private int userId;
    private int pullDirection = 0;
    /**
     * Page size defaults to 10 and pullDirection to 0 unless a setter changes them, and curRanking
     * starts at 0.
     */
    private int count = 10;
    private long curRanking;
    private int projectId;

    public GetJoinProjectListDataReq(String checkCode) {
        this.setCheckCode(checkCode);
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
