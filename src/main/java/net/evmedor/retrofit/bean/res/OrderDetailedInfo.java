/*
 * Full order view: everything in OrderBaseData plus the buyer's id, name and avatar, an
 * evaluation, refund data, a state code and a user identity value. Only the buyer avatar is
 * resolved on read; the other added getters return stored values unchanged.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class OrderDetailedInfo extends OrderBaseData {


    private String BuyerHeadImageUrl;

    private int BuyerId;

    private String BuyerName;

    /**
     * These fields share their type names; Java tells field from type by context, so Evaluation
     * Evaluation in the setter is legal.
     */
    private Evaluation Evaluation;

    private OrderRefund OrderRefund;

    /**
     * State is a byte code and UserIdentity an int, and neither is interpreted here.
     */
    private byte State;

    private int UserIdentity;

    public String getBuyerHeadImageUrl() {
        return ApiClient.resolveImageUrl(BuyerHeadImageUrl);
    }

    public int getBuyerId() {
        return BuyerId;
    }

    public String getBuyerName() {
        return BuyerName;
    }

    public Evaluation getEvaluation() {
        return Evaluation;
    }

    public OrderRefund getOrderRefund() {
        return OrderRefund;
    }

    public byte getState() {
        return State;
    }

    public int getUserIdentity() {
        return UserIdentity;
    }

    public void setBuyerHeadImageUrl(String BuyerHeadImageUrl) {
        this.BuyerHeadImageUrl = BuyerHeadImageUrl;
    }

    public void setBuyerId(int BuyerId) {
        this.BuyerId = BuyerId;
    }

    public void setBuyerName(String BuyerName) {
        this.BuyerName = BuyerName;
    }

    public void setEvaluation(Evaluation Evaluation) {
        this.Evaluation = Evaluation;
    }

    public void setOrderRefund(OrderRefund OrderRefund) {
        this.OrderRefund = OrderRefund;
    }

    public void setState(byte State) {
        this.State = State;
    }

    public void setUserIdentity(int UserIdentity) {
        this.UserIdentity = UserIdentity;
    }
}
