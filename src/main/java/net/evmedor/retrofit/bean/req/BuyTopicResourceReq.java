/*
 * Carries a purchase of a topic resource: an amount, the product id, a remark, a payment-mode int
 * and the user id. The constructor sets the inherited check code from the caller, calls setOS, and
 * gives remark a starting value.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class BuyTopicResourceReq extends BaseReq {

    private int payMoney;
    private int productId;
    private String remark;
    private int useRMB;
    private int userId;

    public BuyTopicResourceReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
        setOS();
        // Because remark starts empty rather than null, getRemark returns empty text when
        // setRemark is never called; it is null only if a caller passes null.
        remark = "";
    }

    public int getPayMoney() {
        return payMoney;
    }

    public int getProductId() {
        return productId;
    }

    public String getRemark() {
        return remark;
    }

    public int getUseRMB() {
        return useRMB;
    }

    public int getUserId() {
        return userId;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUseRMB(int useRMB) {
        this.useRMB = useRMB;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
