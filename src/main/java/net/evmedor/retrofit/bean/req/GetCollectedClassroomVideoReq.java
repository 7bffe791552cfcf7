/*
 * Mutable holder for paging parameters: a page size, a long ranking cursor, a pull direction and a
 * user id. Each field has a plain getter and setter that store values without checks. It does not
 * extend BaseReq and has no check-code constructor.
 */
package net.evmedor.retrofit.bean.req;

public class GetCollectedClassroomVideoReq {
    private int count = 10;//个数
    /**
     * critRanking and currentUserId have no initializer and start at 0, so a fresh instance holds
     * count 10, cursor 0, direction 0 and user 0.
     */
    private long critRanking;//排名
    private int pullDirection = 0;//请求方向
    private int currentUserId;//用户id

    public int getCount() {
        return count;
    }

    public long getCritRanking() {
        return critRanking;
    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCritRanking(long critRanking) {
        this.critRanking = critRanking;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }
}
