/*
 * Request bean holding a user id and a project trace id through plain accessors; it defines no
 * constructor, so this class stores no check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetRecommendOutSourceInfoPageListDataReq extends BaseReq{

    private int userId;
    private int projectTraceId;

    public int getProjectTraceId() {
        return projectTraceId;
    }

    public int getUserId() {
        return userId;
    }

    public void setProjectTraceId(int projectTraceId) {
        this.projectTraceId = projectTraceId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
