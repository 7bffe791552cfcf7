/*
 * Request bean naming the user and the outsourcing project to load for editing; an id whose setter
 * is skipped stays 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取待编辑的外包项目
 */
public class GetEditProjectReq extends BaseReq {

    private int userId;
    private int projectId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
