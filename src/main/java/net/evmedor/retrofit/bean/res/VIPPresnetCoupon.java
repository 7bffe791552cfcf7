/*
 * Wraps the single message string returned after a coupon is obtained; it stays null until
 * setMessage is called.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 获取优惠券后反馈的信息
 */
public class VIPPresnetCoupon {

    /**
     * 消息
     */
    private String Message;

    /**
     * 消息
     */
    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        Message = value;
    }
}
