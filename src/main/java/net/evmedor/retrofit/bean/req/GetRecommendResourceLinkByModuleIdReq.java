/*
 * Request bean holding a module id, a user id and three paging fields, all set through plain
 * setters. It defines no constructor, so this class stores no check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetRecommendResourceLinkByModuleIdReq  extends BaseReq{

    /**
     * Without any setter calls the request carries direction 0, count 10 and curRanking 0.
     */
    private int pullDirection = 0;
    private int moduleId;
    private int userId;
    private int count = 10;
    private long curRanking;

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public int getModuleId() {
        return moduleId;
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

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
