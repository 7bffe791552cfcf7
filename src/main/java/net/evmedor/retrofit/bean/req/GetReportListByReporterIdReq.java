/*
 * Request bean for a user's report list, paged by last row number. The constructor stores only the
 * check code, and the user id, the direction and the paging fields come from setters.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetReportListByReporterIdReq extends BaseReq {
    private int userId;
    /**
     * curNewrow starts at 0 and count at 10, while pullDirection keeps the int default of 0.
     */
    private long curNewrow = 0;
    private int pullDirection;
    private int count = 10;

    public GetReportListByReporterIdReq(final String checkCode) {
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

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
