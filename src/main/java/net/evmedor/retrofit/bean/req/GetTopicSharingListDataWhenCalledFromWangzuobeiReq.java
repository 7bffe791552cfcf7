/*
 * Holds the same tag, user, ordering and paging values as the tag list request, plus five filter
 * values: promoted state, popular vote, submit phase, work type and medal type. The constructor
 * presets everything except userId, setting count to 10, the position and direction to 0 and every
 * filter to 0, and then passes the check code to BaseReq. Every setter returns this, so callers
 * can set only the filters they need in one chained expression while the rest stay at 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetTopicSharingListDataWhenCalledFromWangzuobeiReq extends BaseReq {
    private byte orderBy;
    private int count;
    private int pullDirection;
    private long curRanking;
    private String tagIds;
    private int userId;

    /**
     * promotedState is a byte, so setPromotedState is limited to -128 to 127 and needs a cast for
     * int literals, for example setPromotedState((byte) 1); the other four filters are ints.
     */
    private byte promotedState;
    private int popularVote;
    private int submitPhase;
    private int workType;
    private int medalType;

    /**
     * Example: building with this constructor and then calling setWorkType(2).setCount(5) yields
     * workType 2 and count 5, while tagIds is "", curRanking 0, orderBy 0 and the other four
     * filters 0.
     */
    public GetTopicSharingListDataWhenCalledFromWangzuobeiReq(String checkCode) {
        curRanking = 0;
        // Preset to an empty string rather than null, so getTagIds returns null only if
        // setTagIds(null) is called.
        tagIds = "";
        count = 10;
        pullDirection = 0;

        orderBy = 0;

        promotedState = 0;
        popularVote = 0;
        submitPhase = 0;
        workType = 0;
        medalType = 0;

        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public int getMedalType() {
        return medalType;
    }

    public byte getOrderBy() {
        return orderBy;
    }

    public int getPopularVote() {
        return popularVote;
    }

    public byte getPromotedState() {
        return promotedState;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public int getSubmitPhase() {
        return submitPhase;
    }

    public String getTagIds() {
        return tagIds;
    }

    public int getUserId() {
        return userId;
    }

    public int getWorkType() {
        return workType;
    }

    public GetTopicSharingListDataWhenCalledFromWangzuobeiReq setCount(int count) {
        this.count = count;
        return this;
    }

    public GetTopicSharingListDataWhenCalledFromWangzuobeiReq setCurRanking(long curRanking) {
        this.curRanking = curRanking;
        return this;
    }

    public GetTopicSharingListDataWhenCalledFromWangzuobeiReq setMedalType(int medalType) {
        this.medalType = medalType;
        return this;
    }

    public GetTopicSharingListDataWhenCalledFromWangzuobeiReq setOrderBy(byte orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public GetTopicSharingListDataWhenCalledFromWangzuobeiReq setPopularVote(int popularVote) {
        this.popularVote = popularVote;
        return this;
    }

    public GetTopicSharingListDataWhenCalledFromWangzuobeiReq setPromotedState(byte promotedState) {
        this.promotedState = promotedState;
        return this;
    }

    public GetTopicSharingListDataWhenCalledFromWangzuobeiReq setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
        return this;
    }

    public GetTopicSharingListDataWhenCalledFromWangzuobeiReq setSubmitPhase(int submitPhase) {
        this.submitPhase = submitPhase;
        return this;
    }

    public GetTopicSharingListDataWhenCalledFromWangzuobeiReq setTagIds(String tagIds) {
        this.tagIds = tagIds;
        return this;
    }

    public GetTopicSharingListDataWhenCalledFromWangzuobeiReq setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public GetTopicSharingListDataWhenCalledFromWangzuobeiReq setWorkType(int workType) {
        this.workType = workType;
        return this;
    }
}
