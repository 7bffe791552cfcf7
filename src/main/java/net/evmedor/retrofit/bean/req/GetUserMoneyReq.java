/*
 * Holds one user id together with the check code and OS value that the constructor passes to
 * BaseReq.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetUserMoneyReq extends BaseReq {

    private int userId;

    public GetUserMoneyReq(String checkCode) {
        setCheckCode(checkCode);
        setOS();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
