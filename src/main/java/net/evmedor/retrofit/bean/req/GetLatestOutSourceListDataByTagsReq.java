/*
 * Holds a tag-filtered out-source list request with paging fields, storing the check code through
 * the inherited setter at construction.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetLatestOutSourceListDataByTagsReq extends BaseReq {
    private int userId;
    private int pullDirection = 0;
    /**
     * Unlike tagIds in the question topic request, tags has no initializer and stays null until
     * setTags is called.
     */
    private String tags;
    /**
     * Page size defaults to 10 and pullDirection to 0.
     */
    private int count = 10;
    private long curRanking;


    public GetLatestOutSourceListDataByTagsReq(String checkCode) {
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

    public String getTags() {
        return tags;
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

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
