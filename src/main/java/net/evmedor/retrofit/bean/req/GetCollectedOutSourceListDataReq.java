/*
 * Extends BaseReq with four paging values, user id, pull direction, page size and a long ranking
 * cursor, each stored unchecked through its getter and setter.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetCollectedOutSourceListDataReq extends BaseReq{
    /**
     * Fields are package-private, so classes in this package can read or write them directly,
     * bypassing the setters; userId and curRanking start at 0.
     */
    int userId;
    int pullDirection=0;
    int count = 10;
    long curRanking;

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
