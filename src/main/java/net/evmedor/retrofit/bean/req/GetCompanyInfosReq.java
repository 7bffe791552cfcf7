/*
 * Request bean for a company's details, holding a user id and a company id; both stay 0 when their
 * setters are not called.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取公司详情
 */
public class GetCompanyInfosReq extends BaseReq {

    private int userId;
    private int companyId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
}
