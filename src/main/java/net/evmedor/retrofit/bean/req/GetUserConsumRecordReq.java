/*
 * Holds filters for a record query: a time range, business and payment type strings, an ordering
 * code, two user ids and paging values (count and a change-time position). The constructor presets
 * count to 50, orderBy to 1 and curChangeTime, bizTypeArr and paymentTypeArr to empty strings,
 * then passes the check code to BaseReq.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetUserConsumRecordReq extends BaseReq {

    private int count;
    private String curChangeTime;
    private String bizTypeArr;
    /**
     * beginTime and endTime have no preset, so they stay null until set, unlike the three strings
     * the constructor fills with "".
     */
    private String beginTime;
    private String endTime;
    private int operationUserId;
    /**
     * An int here, unlike the byte orderBy in other request classes, and it starts at 1 rather
     * than 0.
     */
    private int orderBy;
    private String paymentTypeArr;
    private int userId;

    public GetUserConsumRecordReq(String checkCode) {
        curChangeTime = "";
        count = 50;
        orderBy = 1;
        bizTypeArr = "";
        paymentTypeArr = "";
        setCheckCode(checkCode);

    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getBizTypeArr() {
        return bizTypeArr;
    }

    public int getCount() {
        return count;
    }

    public String getCurChangeTime() {
        return curChangeTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getOperationUserId() {
        return operationUserId;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public String getPaymentTypeArr() {
        return paymentTypeArr;
    }

    public int getUserId() {
        return userId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setBizTypeArr(String bizTypeArr) {
        this.bizTypeArr = bizTypeArr;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurChangeTime(String curChangeTime) {
        this.curChangeTime = curChangeTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOperationUserId(int operationUserId) {
        this.operationUserId = operationUserId;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setPaymentTypeArr(String paymentTypeArr) {
        this.paymentTypeArr = paymentTypeArr;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
