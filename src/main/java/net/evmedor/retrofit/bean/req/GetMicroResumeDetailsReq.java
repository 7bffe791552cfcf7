/*
 * Carries two user ids, operateUserId and searchUserId, for a detail lookup; no constructor is
 * declared, so nothing here sets the check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetMicroResumeDetailsReq extends BaseReq {
    private int operateUserId;
    private int searchUserId;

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
