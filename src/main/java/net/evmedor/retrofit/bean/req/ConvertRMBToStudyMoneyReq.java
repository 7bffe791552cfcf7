/*
 * Carries only a user id, with the inherited check code set from the caller and setOS called in
 * the constructor.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class ConvertRMBToStudyMoneyReq extends BaseReq {

    private int userId;

    public ConvertRMBToStudyMoneyReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
        setOS();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
