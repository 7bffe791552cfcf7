/*
 * Holds the filter and paging fields for a tag-based question topic list request, with the check
 * code passed to the inherited setter when the object is built. Tags travel as one string, and
 * ordering is a byte chosen from the two constants.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetLatesQuestionTopicListDataByTagReq extends BaseReq {
    /**
     * These are the values setOrderBy takes; the field defaults to 0, which equals
     * ORDER_BY_NEWEST.
     */
    public static final byte ORDER_BY_HIGH_REWARD = 1;
    public static final byte ORDER_BY_NEWEST = 0;
    private int userId;
    private long curRanking = 0;
    /**
     * Starts as an empty string rather than null, so a request built without setTagIds still
     * carries a non-null value.
     */
    private String tagIds = "";
    private int count = 10;
    private int pullDirection = 0;
    private byte orderBy = 0;

    public GetLatesQuestionTopicListDataByTagReq(String checkCode) {
        this.setCheckCode(checkCode);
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
    }

    public void setOrderBy(byte orderBy) {
        this.orderBy = orderBy;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
