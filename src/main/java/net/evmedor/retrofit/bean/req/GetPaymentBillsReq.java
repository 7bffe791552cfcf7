/*
 * Holds a user id, a pay type and start and end times as strings for a bill query, with the check
 * code passed to the inherited setter at construction.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetPaymentBillsReq extends BaseReq {
    /**
     * payType defaults to 10. The time strings stay null until set, and nothing here checks that
     * the start comes before the end.
     */
    private int payType = 10;
    private String searchEndTime;
    private String searchStartTime;
    private int userId;


    public GetPaymentBillsReq(String checkCode) {
        this.setCheckCode(checkCode);
    }

    public int getPayType() {
        return payType;
    }

    public String getSearchEndTime() {
        return searchEndTime;
    }

    public String getSearchStartTime() {
        return searchStartTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setSearchEndTime(String searchEndTime) {
        this.searchEndTime = searchEndTime;
    }

    public void setSearchStartTime(String searchStartTime) {
        this.searchStartTime = searchStartTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
