/*
 * Request for evaluating an order: text, media count, order id, a one-byte rate and the user id,
 * with the check code placed in the header when built.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 添加订单评价请求数据类<br>
 *
 */
public class AddOrderEvaluationReq extends BaseReq {

    private String content;

    /**
     * Stored as given; no check against media actually attached.
     */
    private int multimediaCount;

    private int orderId;

    /**
     * A byte, so rates outside -128 to 127 cannot be held; an int must be cast before setRate.
     */
    private byte rate;

    private int userId;

    /**
     * Calls setCheckCode so the header map holds code from the start.
     */
    public AddOrderEvaluationReq(String checkCode) {

        super();
        setCheckCode(checkCode);
    }

    public String getContent() {

        return content;
    }

    public int getMultimediaCount() {

        return multimediaCount;
    }

    public int getOrderId() {

        return orderId;
    }

    public byte getRate() {

        return rate;
    }

    public int getUserId() {

        return userId;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public void setMultimediaCount(int multimediaCount) {

        this.multimediaCount = multimediaCount;
    }

    public void setOrderId(int orderId) {

        this.orderId = orderId;
    }

    public void setRate(byte rate) {

        this.rate = rate;
    }

    public void setUserId(int userId) {

        this.userId = userId;
    }

}
