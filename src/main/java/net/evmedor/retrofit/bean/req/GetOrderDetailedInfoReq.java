/*
 * Identifies one order by id for a user, with a product type byte and the check code passed to the
 * inherited setter at construction.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetOrderDetailedInfoReq extends BaseReq {
    private int orderId;
    private int userId;
    /**
     * productType is explicitly 0 until setProductType is called.
     */
    private byte productType = 0;

    public GetOrderDetailedInfoReq(String checkCode) {
        this.setCheckCode(checkCode);
    }

    public int getOrderId() {
        return orderId;
    }

    public byte getProductType() {
        return productType;
    }

    public int getUserId() {
        return userId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setProductType(byte productType) {
        this.productType = productType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


}
