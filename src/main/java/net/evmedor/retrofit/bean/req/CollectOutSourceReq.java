/*
 * Carries a collect toggle for a project: a boolean flag, the project id and the user id. The
 * constructor passes the caller's check code to the inherited setCheckCode, and the flag starts
 * false until setCollect is called.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class CollectOutSourceReq extends BaseReq {

    private boolean isCollect;
    private int projectId;
    private int userId;

    public CollectOutSourceReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public int getProjectId() {
        return projectId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
