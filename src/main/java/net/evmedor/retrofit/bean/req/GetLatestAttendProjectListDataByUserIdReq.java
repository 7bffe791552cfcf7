/*
 * Holds paging fields for a per-user attended project list, with the check code passed to the
 * inherited setter when the object is built.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetLatestAttendProjectListDataByUserIdReq extends BaseReq {
    private int userId;
    /**
     * With no initializer, listType is 0 until setListType is called.
     */
    private byte listType;
    private int pullDirection = 0;
    /**
     * Defaults are 10 items per page and pullDirection 0, and curRanking starts at 0 as a long.
     */
    private int count = 10;
    private long curRanking;

    public GetLatestAttendProjectListDataByUserIdReq(String checkCode) {
        this.setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public byte getListType() {
        return listType;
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

    public void setListType(byte listType) {
        this.listType = listType;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
