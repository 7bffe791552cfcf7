/*
 * Holds paging fields for a user's purchase order list, storing the check code through the
 * inherited setter when the object is built.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetPurchaseOrderListByUserIdReq extends BaseReq {
    private int userId;
    /**
     * The curNewrow cursor starts at 0 and the page size at 10 until their setters run.
     */
    private long curNewrow = 0;
    private int count = 10;

    public GetPurchaseOrderListByUserIdReq(String checkCode) {
        this.setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurNewrow() {
        return curNewrow;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurNewrow(long curNewrow) {
        this.curNewrow = curNewrow;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
