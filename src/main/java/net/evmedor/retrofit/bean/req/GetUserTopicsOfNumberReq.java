/*
 * Holds two user ids, operateUserId and searchUserId, as separate fields; the constructor passes
 * the check code to BaseReq, does not call setOS, and leaves both ids at 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetUserTopicsOfNumberReq extends BaseReq {
    private int operateUserId;
    private int searchUserId;

    public GetUserTopicsOfNumberReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getOperateUserId() {
        return operateUserId;
    }

    public int getSearchUserId() {
        return searchUserId;
    }

    public void setOperateUserId(int operateUserId) {
        this.operateUserId = operateUserId;
    }

    public void setSearchUserId(int searchUserId) {
        this.searchUserId = searchUserId;
    }
}
