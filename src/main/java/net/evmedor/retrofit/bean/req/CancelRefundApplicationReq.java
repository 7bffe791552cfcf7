/*
 * Request that withdraws a refund application: the constructor passes the check code to BaseReq,
 * and setters fill the user id and the application id.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 取消退款申请
 */
public class CancelRefundApplicationReq extends BaseReq {

    private int userId;
    private int applicationId;

    public CancelRefundApplicationReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }
}
