/*
 * Extends BaseReq with an admin id, a target user id, a list type, coupon type ids, paging values
 * and an iOS flag. The constructor passes the check code to BaseReq, and the other fields keep
 * their defaults until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetCouponListOfOrdinaryUsersByAdminReq extends BaseReq {

    /**
     * adminId and userId are separate fields, and both stay 0 until their setters are called.
     */
    private int adminId;//请求人id为管理员才能访问
    private int userId;
    /**
     * Defaults to 1, not 0, so a fresh request selects the list that the field comment gives for
     * code 1. Because setListType takes a byte, pass (byte) 2 rather than 2.
     */
    private byte listType = 1;//	是	byte	0请求可用的优惠券列表，1请求不可用的优惠券列表，2请求所有状态包括可用和不可用的优惠券列表
    /**
     * 优惠券类型id,0为全部，多个id用英文逗号连接
     */
    private String couponTypeIds = "0";//	是	string	类型Id,0表示全部
    private int pullDirection = 0;//请求方向，0为向后加载更新数据，1为加载更多数据
    private int count = 10;
    private long curRanking = 0;//是	long	页面中第2个数据的id（首次请求传0）

    //是否是IOS请求
    private boolean isIOS = false;

    public GetCouponListOfOrdinaryUsersByAdminReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getAdminId() {
        return adminId;
    }

    public int getCount() {
        return count;
    }

    public String getCouponTypeIds() {
        return couponTypeIds;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public byte getListType() {
        return listType;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isIOS() {
        return isIOS;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCouponTypeIds(String couponTypeIds) {
        this.couponTypeIds = couponTypeIds;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
    }

    public void setIOS(boolean isIOS) {
        this.isIOS = isIOS;
    }

    public void setListType(byte listType) {
        this.listType = listType;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
