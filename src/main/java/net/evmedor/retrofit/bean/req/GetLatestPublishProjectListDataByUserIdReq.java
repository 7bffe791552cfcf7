/*
 * Holds paging fields for a per-user published project list, passing the check code to the
 * inherited setter when the object is built.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetLatestPublishProjectListDataByUserIdReq extends BaseReq {
    private int userId;
    /**
     * listType is set explicitly to 0, the same value a byte field gets with no initializer.
     */
    private byte listType = 0;
    /**
     * Defaults of 10 per page and pullDirection 0 apply until the setters run, and curRanking
     * starts at 0.
     */
    private int count = 10;
    private int pullDirection = 0;
    private long curRanking;

    public GetLatestPublishProjectListDataByUserIdReq(String checkCode) {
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
