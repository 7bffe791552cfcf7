/*
 * Plain bean without BaseReq holding four paging values: user id, pull direction, a long ranking
 * cursor and page size, each stored by its setter without checks.
 */
package net.evmedor.retrofit.bean.req;

public class GetCollectedNewsReq{

    private int currentUserId;
    private int pullDirection=0;
    private long critRanking = 0;
    private int count = 10;

    public int getCount() {
        return count;
    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    /**
     * The accessor pair for critRanking is named getRanking and setRanking, so code reading the
     * cursor calls getRanking, not a getCritRanking.
     */
    public long getRanking() {
        return critRanking;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setRanking(long critRanking) {
        this.critRanking = critRanking;
    }
}
