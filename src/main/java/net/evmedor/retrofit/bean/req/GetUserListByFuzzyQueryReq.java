/*
 * Holds search text, a user id and paging values (count, a row position, pull direction). The
 * constructor sets count to 2 and passes the check code to BaseReq; the other fields keep their
 * Java defaults until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetUserListByFuzzyQueryReq extends BaseReq {

    private int count;
    private long curNewrow;
    private int pullDirection;
    private int userId;

    private String searchContent;

    public GetUserListByFuzzyQueryReq(String checkCode) {
        // A preset of 2, lower than the 10 used by several other request classes, so setCount is
        // needed for larger pages.
        this.count = 2;
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurNewrow() {
        return curNewrow;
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

    public void setCurNewrow(long curNewrow) {
        this.curNewrow = curNewrow;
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
