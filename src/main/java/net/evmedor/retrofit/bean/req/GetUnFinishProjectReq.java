/*
 * Request bean for the user's unfinished outsourcing projects: check code in the constructor, user
 * id by setter, 0 if unset.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取未完成发布的外包项目
 */
public class GetUnFinishProjectReq extends BaseReq {

    private int userId;

    public GetUnFinishProjectReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
