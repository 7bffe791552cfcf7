/*
 * Request bean for a user's resource management list. The constructor stores the check code, and
 * setters fill the user id, an off-shelf filter kept as a String, and the paging fields.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetResourceManagementListDataReq extends BaseReq{

        private int userId ;
        private long curNewrow = 0;
        /**
         * isOffShelf is a String, not a boolean, and it stays null until setIsOffShelf is called.
         */
        private String isOffShelf;
        /**
         * Paging defaults are direction 0, count 10 and curNewrow 0.
         */
        private int pullDirection=0;
        private int count=10;


    public GetResourceManagementListDataReq(final String checkCode) {
        setCheckCode(checkCode);
    }


    public int getCount() {
        return count;
    }

    public long getCurNewrow() {
        return curNewrow;
    }

    public String getIsOffShelf() {
        return isOffShelf;
    }

    public int getPullDirection() {
        return pullDirection;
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

    public void setIsOffShelf(String isOffShelf) {
        this.isOffShelf = isOffShelf;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
