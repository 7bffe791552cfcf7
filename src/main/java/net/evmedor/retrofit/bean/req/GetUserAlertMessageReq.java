/*
 * Request bean for the user's alert messages, built with a check code and then given the user id.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取用户提示消息
 */
public class GetUserAlertMessageReq extends BaseReq {

    private int userId;

    public GetUserAlertMessageReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
