/*
 * Extends BaseReq with paging values, a ranking cursor, page size 10 and direction 0, plus a user
 * id and a search string. It has only the default constructor, so no check code is set at
 * construction.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetDataContentListDataByFuzzyQueryReq extends BaseReq{
    private long curRanking;
    private int currentUserId;
    private int count=10;
    private int pullDirection =0;

    /**
     * searchContent is null until setSearchContent is called, and the text is stored as given,
     * without trimming or length checks.
     */
    private String searchContent;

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

    public String getSearchContent() {
        return searchContent;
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

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
