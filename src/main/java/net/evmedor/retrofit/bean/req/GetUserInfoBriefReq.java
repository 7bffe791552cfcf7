/*
 * Holds a mobile number and a user id, with the constructor passing only the check code to
 * BaseReq; mobileNo stays null and userId 0 until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetUserInfoBriefReq extends BaseReq {

    private String mobileNo;
    private int userId;

    public GetUserInfoBriefReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public int getUserId() {
        return userId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
