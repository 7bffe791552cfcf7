/*
 * Holds paging fields for a topic list request that uses an update-time cursor rather than a
 * ranking; no constructor is declared, so no check code is set here.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetLatestTopicsListReq extends BaseReq {
    /**
     * All four fields start at 0, so count stays 0 until setCount is called.
     */
    private int count;
    private int pullDirection;
    private long criticalUpdateTime;
    private int userId;

    public int getCount() {
        return count;
    }

    public long getCriticalUpdateTime() {
        return criticalUpdateTime;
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

    public void setCriticalUpdateTime(long criticalUpdateTime) {
        this.criticalUpdateTime = criticalUpdateTime;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
