/*
 * Holds a user id and paging values (count, ranking position, pull direction) for a coupon list.
 * The constructor presets pullDirection to 0, count to 10 and curRanking to 0L, then passes the
 * check code to BaseReq; userId stays 0 until setUserId runs.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetUnauthorizedCouponListOfPersonnelReq extends BaseReq {
    private int count;
    private long curRanking;
    private int pullDirection;
    private int userId;

    public GetUnauthorizedCouponListOfPersonnelReq(String checkCode) {
        this.pullDirection=0;
        this.count = 10;
        // 0L is the same as the Java default for a long field.
        this.curRanking = 0L;
        setCheckCode(checkCode);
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

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
