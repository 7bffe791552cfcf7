/*
 * Extends BaseReq to carry paging values keyed by a collection-record id instead of a ranking. The
 * constructor hands the check code to BaseReq, and the remaining fields are filled through setters
 * afterwards.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetCollectedTopicReq extends BaseReq {
    private int count = 10;   //一次请求获取最大条目数
    /**
     * An int cursor, unlike the long ranking cursors of the sibling requests; left unset it holds
     * 0.
     */
    private int critCollectionId;   //请求开始收藏记录id，若为0表示从最新的记录开始取。
    private int currentUserId; //当前用户id
    private int pullDirection = 0 ;//请求方向，0：刷新（获取较新的记录），1：加载更多（获取较老的记录）

    public GetCollectedTopicReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public int getCritCollectionId() {
        return critCollectionId;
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

    public void setCritCollectionId(int critCollectionId) {
        this.critCollectionId = critCollectionId;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }
}
