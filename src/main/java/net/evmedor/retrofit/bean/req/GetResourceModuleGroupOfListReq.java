/*
 * Request bean for resource module groups, carrying only the user id, which is 0 until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取资源模块分组
 */
public class GetResourceModuleGroupOfListReq extends BaseReq {

    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
