/*
 * Request bean for recommended video albums that holds a user id and paging fields set through
 * plain setters. It has no constructor, so this class stores no check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetRecommendVideoAlbumsReq extends BaseReq {
    private int userId;
    private int pullDirection=0;
    private int count = 10;
    /**
     * A request left unset asks for ten items with direction 0, starting from criticalRanking 0.
     */
    private long criticalRanking = 0;

    public int getCount() {
        return count;
    }

    public long getCriticalRanking() {
        return criticalRanking;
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

    public void setCriticalRanking(long criticalRanking) {
        this.criticalRanking = criticalRanking;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
