/*
 * Request bean for outsourcing project tags; it carries only the user id, 0 until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取外包项目标签
 */
public class GetTagsForOutSourceOnlyAppReq extends BaseReq {

    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
