/*
 * Holds a project trace id, a free-text remark and the user id for an application request. The
 * constructor passes the caller's check code to the inherited setCheckCode, and the fields are
 * then filled through their setters.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class ApplyForOutSourceProjectReq extends BaseReq {

    private int projectTraceId;
    /**
     * There is no default for remark, so it stays null until setRemark is called.
     */
    private String remark;
    private int userId;

    public ApplyForOutSourceProjectReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public int getProjectTraceId() {
        return projectTraceId;
    }

    public String getRemark() {
        return remark;
    }

    public int getUserId() {
        return userId;
    }

    public void setProjectTraceId(int projectTraceId) {
        this.projectTraceId = projectTraceId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
