/*
 * Request bean for an outsourcing project's details; the user id and project id are set separately
 * and default to 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取外包项目详情
 */
public class GetOutSourceProjectInfoReq extends BaseReq {

    private int userId;
    private int projectId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
