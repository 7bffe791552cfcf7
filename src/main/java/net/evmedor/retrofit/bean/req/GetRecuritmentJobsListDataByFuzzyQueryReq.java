/*
 * Request bean for a job list filtered by free search text. It holds the user id, the search
 * string and the paging fields through plain accessors, and it has no constructor, so this class
 * stores no check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetRecuritmentJobsListDataByFuzzyQueryReq extends BaseReq{

    private int userId;
    private String searchContent;
    private long curRanking;
    /**
     * Defaults are direction 0 and count 10. curRanking starts at 0, and searchContent stays null
     * until set.
     */
    private int pullDirection = 0;
    private int count = 10;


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
