/*
 * Request bean for a project's brief: the check code is stored at construction, then the user id
 * and project id are set through setters and default to 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取外包项目简介
 */
public class GetProjectBriefReq extends BaseReq {

    private int userId;
    private int projectId;

    public GetProjectBriefReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
