/*
 * Request bean for a project's conversation summary: the check code is fixed in the constructor,
 * and the user id and project id are set afterwards, staying 0 if skipped.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取项目的会话概要
 */
public class GetTalkProfileByProjectReq extends BaseReq {

    private int userId;
    private int projectId;

    public GetTalkProfileByProjectReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
