/*
 * Request bean for the newcomer area's courses, holding the constructor's check code and a
 * settable user id that defaults to 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取新人专区课程
 */
public class GetUserNewcomerParkReq extends BaseReq {

    private int userId;

    public GetUserNewcomerParkReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
