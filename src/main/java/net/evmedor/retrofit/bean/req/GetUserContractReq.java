/*
 * Holds a user id and paging values (count, ranking position, pull direction) alongside the check
 * code and OS value passed to BaseReq at construction. Unlike several other request classes here,
 * the constructor presets no page size, so count stays 0 until setCount is called.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetUserContractReq extends BaseReq {

    private int count;
    private int pullDirection;
    private long ranking;
    private int userId;

    public GetUserContractReq(String checkCode) {
        setCheckCode(checkCode);
        setOS();
    }

    public int getCount() {
        return count;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public long getRanking() {
        return ranking;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setRanking(long ranking) {
        this.ranking = ranking;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
