/*
 * Extends BaseReq with a user id, a list type, paging values and a coupon-type id string, and the
 * constructor passes the check code to BaseReq. The defaults are listType 1, direction 0, count
 * 10, cursor 0 and couponTypeIds "0".
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetCouponListOfOrdinaryUsersReq extends BaseReq {
    private int userId;
    /**
     * listType defaults to 1, and because the setter takes a byte, a literal argument needs a cast
     * such as (byte) 0.
     */
    private byte listType = 1;
    private int pullDirection = 0;//	是	int	请求方向，0为向后加载更新数据，1为加载更多数据（请求更早的内容）
    private int count = 10;
    private long curRanking = 0;//是	long	页面中第2个数据的id（首次请求传0）
    /**
     * Stored as given, with no splitting or format check; with the half-width semicolon separator
     * named in the field comment, types 3 and 5 are "3;5".
     */
    private String couponTypeIds = "0";//	是	string	类型Id of优惠券,用半角分号隔开
    public GetCouponListOfOrdinaryUsersReq(String checkCode) {
        setCheckCode(checkCode);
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setCouponTypeIds(String couponTypeIds) {
        this.couponTypeIds = couponTypeIds;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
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
