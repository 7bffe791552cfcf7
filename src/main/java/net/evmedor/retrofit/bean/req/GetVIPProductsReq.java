/*
 * Request bean for the VIP products, built with a check code and then given the user id, 0 if
 * skipped.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取VIP商品
 */
public class GetVIPProductsReq extends BaseReq {

    private int userId;

    public GetVIPProductsReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
