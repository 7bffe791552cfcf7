/*
 * Paged fuzzy search over video entries, carrying the search text, the current user, a ranking
 * cursor, a page size and a pull direction.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class SearchVideoEntriesByFuzzyQueryReq extends BaseReq {
    /**
     * The cursor is a long and starts at 0 when it is not set.
     */
    private long curRanking;
    /**
     * Without a call to setCount, each request asks for 10 entries.
     */
    private int count = 10;
    /**
     * Initialised to 0 explicitly, which equals the int default, so a request built without
     * setPullDirection sends 0.
     */
    private int pullDirection = 0;
    private int currentUserId;
    private String searchContent;

    public SearchVideoEntriesByFuzzyQueryReq(String checkCode) {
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
