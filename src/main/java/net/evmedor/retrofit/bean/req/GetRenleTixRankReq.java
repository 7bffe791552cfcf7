/*
 * Holds one user id next to the check code and OS value that BaseReq receives at construction.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetRenleTixRankReq extends BaseReq {
    private int userId;

    public GetRenleTixRankReq(String checkCode) {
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
