/*
 * Extends BaseReq with page size, a long ranking cursor, pull direction and user id; unlike most
 * BaseReq subclasses in this group it has no check-code constructor.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetCollectionVideoAlbumsReq extends BaseReq  {

    private int count = 10;    //一次请求获取最大条目数
    private long criticalRanking = 0; //请求起始id，若为0表示从最新的记录开始取。
    private int pullDirection = 0;  //请求方向 0：刷新（获取较新的记录），1：加载更多（获取较老的记录）
    /**
     * userId has no initializer, so a fresh instance holds count 10, cursor 0, direction 0 and
     * user 0 until the setters run.
     */
    private int userId;    //用户id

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
