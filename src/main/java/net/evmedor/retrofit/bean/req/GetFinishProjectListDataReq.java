/*
 * Extends BaseReq with a user id, a project id, a ranking cursor, pull direction and page size;
 * the constructor passes the check code to BaseReq.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetFinishProjectListDataReq extends BaseReq {
    private int userId;//当前用户id
    private long curRanking;//页面的第2个数的的ranking值（首次请求传0）
    /**
     * projectId and userId have no initializer and stay 0 until set.
     */
    private int projectId;//	是	int	项目id
    private int pullDirection = 0;//请求方向,0:刷向更新数据 ， 1：刷向更早数据

    public GetFinishProjectListDataReq(String checkCode) {
        setCheckCode(checkCode);
    }
    /**
     * Although declared after the constructor, this field's initializer runs before the
     * constructor body, so count is already 10 when the constructor finishes.
     */
    private int count = 10;//一次请求获取最大条目数

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
    }

    //	是	int	项目id
    public int getProjectId() {
        return projectId;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
    }

    //	是	int	项目id
    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
