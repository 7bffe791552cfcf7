/*
 * Holds paging and filter fields for the evaluation list of one product, with the check code
 * passed to the inherited setter when the object is built. Ordering and rating are byte codes set
 * through their setters.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetOrderEvaluationListReq extends BaseReq {
    private int productId;
    /**
     * Defaults are 5 per page, orderBy 0, curNewrow 0 and rateValue 10.
     */
    private int count = 5;
    private byte orderBy = 0;
    private long curNewrow = 0;
    private byte rateValue = 10;
    private int userId;

    public GetOrderEvaluationListReq(String checkCode) {
        this.setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurNewrow() {
        return curNewrow;
    }

    public byte getOrderBy() {
        return orderBy;
    }

    public int getProductId() {
        return productId;
    }

    public byte getRateValue() {
        return rateValue;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The parameter is named curRanking but is stored in curNewrow, the cursor that getCurNewrow
     * reads.
     */
    public void setCurNewrow(long curRanking) {
        this.curNewrow = curRanking;
    }

    public void setOrderBy(byte orderBy) {
        this.orderBy = orderBy;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setRateValue(byte rateValue) {
        this.rateValue = rateValue;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
