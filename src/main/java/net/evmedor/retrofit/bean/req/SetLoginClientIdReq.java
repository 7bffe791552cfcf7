/*
 * Request bean that records the user's push client id: the check code is fixed at construction,
 * and the user id and client id are set afterwards.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 设置登录推送客户端id
 */
public class SetLoginClientIdReq extends BaseReq {

    private int userId;
    private String clientId;

    public SetLoginClientIdReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
