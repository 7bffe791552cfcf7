/*
 * Carries one refund application for an order: who handled it, the result code and remark, the
 * refund reason, and a list of attached multimedia. All accessors are plain reads and writes of
 * the fields, and no value is checked or derived.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class OrderRefund {
    private int ApplicationId;
    /**
     * CreationTime is kept as a String and is never parsed here.
     */
    private String CreationTime;
    private int OrderId;
    private String RefundReason;
    /**
     * Result is a raw byte code with no range check.
     */
    private byte Result;
    private int ResultHandlerId;
    private String ResultHandlerName;
    private String ResultRemark;

    //<editor-fold desc="getters">

    public int getApplicationId() {
        return ApplicationId;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public int getOrderId() {
        return OrderId;
    }

    public String getRefundReason() {
        return RefundReason;
    }

    public byte getResult() {
        return Result;
    }

    public int getResultHandlerId() {
        return ResultHandlerId;
    }

    public String getResultHandlerName() {
        return ResultHandlerName;
    }

    public String getResultRemark() {
        return ResultRemark;
    }

    /**
     * Returns the stored list itself, so a caller that edits it also changes this object. It is
     * null unless setTopicAttachMultimedia is called.
     */
    public List<TopicAttachMultimedia> getTopicAttachMultimedia() {
        return TopicAttachMultimedia;
    }

    public void setApplicationId(int applicationId) {
        ApplicationId = applicationId;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public void setRefundReason(String refundReason) {
        RefundReason = refundReason;
    }

    public void setResult(byte result) {
        Result = result;
    }

    public void setResultHandlerId(int resultHandlerId) {
        ResultHandlerId = resultHandlerId;
    }

    public void setResultHandlerName(String resultHandlerName) {
        ResultHandlerName = resultHandlerName;
    }

    public void setResultRemark(String resultRemark) {
        ResultRemark = resultRemark;
    }

    public void setTopicAttachMultimedia(List<TopicAttachMultimedia> topicAttachMultimedia) {
        TopicAttachMultimedia = topicAttachMultimedia;
    }


//</editor-fold>

    private List<TopicAttachMultimedia> TopicAttachMultimedia;


}
