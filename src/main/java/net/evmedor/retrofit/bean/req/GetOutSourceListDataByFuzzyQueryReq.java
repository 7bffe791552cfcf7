/*
 * Holds a free-text search and paging fields for an out-source list request; no constructor is
 * declared, so the check code is not set here.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetOutSourceListDataByFuzzyQueryReq extends BaseReq {

    private int userId;
    private int pullDirection = 0;
    /**
     * searchContent stays null until setSearchContent is called.
     */
    private String searchContent;
    /**
     * Page size defaults to 10 and pullDirection to 0, and curRanking starts at 0.
     */
    private int count = 10;
    private long curRanking;


    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public String getSearchContent() {
        return searchContent;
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

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
