/*
 * Holds paging fields for a topic task list request, storing the check code through the inherited
 * setter when the object is built.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetLatestTopicNewTaskListReq extends BaseReq {
    /**
     * No defaults are given, so count, pullDirection, curRanking and userId all start at 0, and
     * count stays 0 unless setCount is called.
     */
    private int count;
    private int pullDirection;
    private long curRanking;
    private int userId;

    public GetLatestTopicNewTaskListReq(String checkCode) {
        this.setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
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

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
