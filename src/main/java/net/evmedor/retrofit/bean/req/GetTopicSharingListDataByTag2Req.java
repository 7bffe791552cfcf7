/*
 * Holds tag ids, a user id, an ordering code and paging values (count, ranking position, pull
 * direction). The constructor sets defaults and passes the check code to BaseReq; every setter
 * returns this, so a request can be built in one chained expression.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetTopicSharingListDataByTag2Req extends BaseReq {

    /**
     * Named values for orderBy: the constructor picks ORDER_BY_HOT (0), and
     * setOrderBy(ORDER_BY_UPDATE_TIME) switches it to 3.
     */
    public static final byte ORDER_BY_HOT = 0;
    public static final byte ORDER_BY_UPDATE_TIME = 3;

    private int count;
    private long curRanking;
    private byte orderBy;
    private int pullDirection;
    private String tagIds;
    private int userId;

    /**
     * Example: new GetTopicSharingListDataByTag2Req(code).setTagIds(ids).setCount(20) gives count
     * 20 with curRanking 0, pullDirection 0 and orderBy 0; userId stays 0 because the constructor
     * does not touch it.
     */
    public GetTopicSharingListDataByTag2Req(String checkCode) {
        curRanking = 0;
        tagIds = "";
        count = 10;
        pullDirection = 0;

        orderBy = ORDER_BY_HOT;
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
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

    public GetTopicSharingListDataByTag2Req setCount(int count) {
        this.count = count;
        return this;
    }

    public GetTopicSharingListDataByTag2Req setCurRanking(long curRanking) {
        this.curRanking = curRanking;
        return this;
    }

    public GetTopicSharingListDataByTag2Req setOrderBy(byte orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public GetTopicSharingListDataByTag2Req setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
        return this;
    }

    public GetTopicSharingListDataByTag2Req setTagIds(String tagIds) {
        this.tagIds = tagIds;
        return this;
    }

    public GetTopicSharingListDataByTag2Req setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
