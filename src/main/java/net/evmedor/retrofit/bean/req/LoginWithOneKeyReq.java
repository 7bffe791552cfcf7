/*
 * Request bean for one-key login, carrying the login token and the client id; both stay null until
 * set, and Gson by default leaves null fields out of its JSON.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 一键登录
 */
public class LoginWithOneKeyReq extends BaseReq {

    private String token;
    private String clientId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
