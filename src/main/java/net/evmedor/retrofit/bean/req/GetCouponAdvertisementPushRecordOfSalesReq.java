/*
 * Extends BaseReq with paging values, a user id, start and end times and an iOS flag. The
 * constructor passes the check code to BaseReq. The defaults are direction 0, count 10, cursor 0
 * and isIOS false.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetCouponAdvertisementPushRecordOfSalesReq extends BaseReq {
    private int pullDirection = 0;//请求方向
    private int count = 10;
    private long curRanking = 0;//页面中第2个数据的ranking值（首次请求传0）
    private int userId;//当前用户id

    /**
     * Both times are plain strings with no parsing; they stay null until set, and nothing here
     * checks that startTime comes before endTime.
     */
    private String startTime;//优惠券开始时间
    private String endTime;//优惠券结束时间

    private boolean isIOS = false; //是否IOS请求

    public GetCouponAdvertisementPushRecordOfSalesReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isIOS() {
        return isIOS;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIOS(boolean isIOS) {
        this.isIOS = isIOS;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
