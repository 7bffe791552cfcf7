/*
 * Pairs a jump link type code with two OrderStatusTips, one for the left and one for the right.
 * OrderManagementList uses it to describe the status of an order.
 */
package net.evmedor.retrofit.bean.res;

public class OrderStatusInfo {
    /**
     * JumpLinkType is a raw byte whose values are not interpreted in this class.
     */
    private byte JumpLinkType;
    private OrderStatusTips LeftOrderTips;
    private OrderStatusTips RightOrderTips;

    //<editor-fold desc="getters">


    public byte getJumpLinkType() {
        return JumpLinkType;
    }

    public OrderStatusTips getLeftOrderTips() {
        return LeftOrderTips;
    }

    public OrderStatusTips getRightOrderTips() {
        return RightOrderTips;
    }

    public void setJumpLinkType(byte jumpLinkType) {
        JumpLinkType = jumpLinkType;
    }

    public void setLeftOrderTips(OrderStatusTips leftOrderTips) {
        LeftOrderTips = leftOrderTips;
    }

    public void setRightOrderTips(OrderStatusTips rightOrderTips) {
        RightOrderTips = rightOrderTips;
    }


//</editor-fold>
}
