/*
 * Holds paging fields for a per-user project list, storing the check code through the inherited
 * setter when the object is built.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetProjectListDataByUserIdReq extends BaseReq {
    private int userId;
    private int pullDirection = 0;
    /**
     * Page size defaults to 10 and pullDirection to 0.
     */
    private int count = 10;
    /**
     * curRanking starts at 0, and as a long it holds ranking values beyond the int range.
     */
    private long curRanking;

    public GetProjectListDataByUserIdReq(String checkCode) {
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
