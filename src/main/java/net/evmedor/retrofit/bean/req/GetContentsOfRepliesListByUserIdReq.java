/*
 * Extends BaseReq with paging values for a list involving two users, the operating user and the
 * searched user. The check code goes to BaseReq in the constructor. count defaults to 10 and
 * direction to 0, while curRanking and both ids start at 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetContentsOfRepliesListByUserIdReq extends BaseReq {
    private int count = 10;//一次请求获取最大条目数
    /**
     * Example: a first call leaves this at 0 with pullDirection 0; a later call to fetch older
     * entries sets it to the ranking of the page's second item with pullDirection 1.
     */
    private long curRanking;//页面第2个数的的ranking值（首次请求传0）
    /**
     * operateUserId and searchUserId are independent fields with no check tying them, so setting
     * one leaves the other at 0.
     */
    private int operateUserId;//当前用户id(可表示为咨询发起者id)
    private int pullDirection = 0;//请求方向,0：刷新（获取较新的记录），1：加载更多（获取较老的记录）
    private int searchUserId;//查找用户id(可表示为咨询目标id)

    public GetContentsOfRepliesListByUserIdReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public int getOperateUserId() {
        return operateUserId;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public int getSearchUserId() {
        return searchUserId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
    }

    public void setOperateUserId(int operateUserId) {
        this.operateUserId = operateUserId;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setSearchUserId(int searchUserId) {
        this.searchUserId = searchUserId;
    }

}
