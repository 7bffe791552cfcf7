/*
 * Request bean for the newbie area's information; the check code is stored at construction, and
 * the user id is set later and defaults to 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取新手乐园信息
 */
public class GetUserNewbieParadiseInfoReq extends BaseReq {

    private int userId;

    public GetUserNewbieParadiseInfoReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
