/*
 * Request bean for resource modules; its single field is the user id, 0 until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取资源模块
 */
public class GetResourceModuleReq extends BaseReq {

    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
