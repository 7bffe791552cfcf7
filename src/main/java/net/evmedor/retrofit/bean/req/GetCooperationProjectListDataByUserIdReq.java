/*
 * Extends BaseReq with paging values plus a list-type selector and a second user id, partnerId,
 * alongside currentUserId. The constructor passes the check code to BaseReq, and the other fields
 * keep their defaults until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetCooperationProjectListDataByUserIdReq extends BaseReq {
    private long curRanking = 0;//页面中第2个数据的ranking值（首次请求传0）
    private int currentUserId;//当前用户id
    /**
     * Because setListType takes a byte, a call such as setListType(1) does not compile; pass
     * (byte) 1 or a byte variable instead.
     */
    private byte listType = 0;//列表类型，0为展示所有项目，1为展示已接项目，2为展示参与项目
    /**
     * The default page size here is 3, not the 10 used by most sibling requests.
     */
    private int count = 3;
    private int pullDirection = 0;//请求方向，0为加载更新数据，1为加载更多数据
    private int partnerId;//需要查看的人的id

    public GetCooperationProjectListDataByUserIdReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    public byte getListType() {
        return listType;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setListType(byte listType) {
        this.listType = listType;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }
}
