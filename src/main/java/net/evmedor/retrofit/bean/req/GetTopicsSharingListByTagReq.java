/*
 * Holds tag, user, ordering and paging values, including three position fields (a creation-time
 * string, a ranking and an update time) and a new-request flag. The constructor sets count to 10
 * and the flag to true, then passes the check code to BaseReq; the other fields keep their Java
 * defaults. Most setters return this for chaining, but setCurCreationTime and setNewRequests
 * return void, so a chain can only end with them or they must be called as separate statements.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetTopicsSharingListByTagReq extends BaseReq {

    private int count;
    private String curCreationTime;
    private long curRanking;
    private long curUpdateTime;
    /**
     * True on construction and changed only through setNewRequests; it is read through
     * isNewRequests.
     */
    private boolean isNewRequests;
    private byte orderBy;
    private int pullDirection;
    private int tagId;
    private String tagIds;
    private int userId;

    /**
     * Example: this constructor followed by setTagIds(ids).setCurRanking(40L) gives count 10,
     * curRanking 40, isNewRequests true, orderBy 0 and curCreationTime null.
     */
    public GetTopicsSharingListByTagReq(String checkCode) {
        count = 10;
        isNewRequests = true;
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public String getCurCreationTime() {
        return curCreationTime;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public long getCurUpdateTime() {
        return curUpdateTime;
    }

    public byte getOrderBy() {
        return orderBy;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public String getTagIds() {
        return tagIds;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isNewRequests() {
        return isNewRequests;
    }

    public GetTopicsSharingListByTagReq setCount(int count) {
        this.count = count;
        return this;
    }

    public void setCurCreationTime(String curCreationTime) {
        this.curCreationTime = curCreationTime;
    }

    public GetTopicsSharingListByTagReq setCurRanking(long curRanking) {
        this.curRanking = curRanking;
        return this;
    }

    public GetTopicsSharingListByTagReq setCurUpdateTime(long curUpdateTime) {
        this.curUpdateTime = curUpdateTime;
        return this;
    }

    public void setNewRequests(boolean newRequests) {
        isNewRequests = newRequests;
    }

    public GetTopicsSharingListByTagReq setOrderBy(byte orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public GetTopicsSharingListByTagReq setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
        return this;
    }

    public GetTopicsSharingListByTagReq setTagIds(String tagIds) {
        this.tagIds = tagIds;
        return this;
    }

    public GetTopicsSharingListByTagReq setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
