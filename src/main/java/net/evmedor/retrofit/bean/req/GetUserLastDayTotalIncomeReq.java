/*
 * Request bean for yesterday's invitation income; it holds only the check code given to its
 * constructor.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取用户昨日邀请收益
 */
public class GetUserLastDayTotalIncomeReq extends BaseReq {

    public GetUserLastDayTotalIncomeReq(String checkCode) {
        setCheckCode(checkCode);
    }
}
