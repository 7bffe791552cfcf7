/*
 * Request bean for a paged list filtered by a tag string. The constructor stores the check code,
 * and callers fill the user id, the tags and the paging fields through plain setters.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetRecommendNewsListDataByTagsReq extends BaseReq{
    private int currentUserId;
    private String Tags;
    /**
     * A request built without setters asks for ten items with direction 0, and curRanking keeps
     * the long default of 0 until set.
     */
    private int pullDirection = 0;
    private int count = 10;
    private long curRanking;

    public GetRecommendNewsListDataByTagsReq(String checkCode) {
        super();
        this.setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public String getTags() {
        return Tags;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setTags(String tags) {
        Tags = tags;
    }
}
