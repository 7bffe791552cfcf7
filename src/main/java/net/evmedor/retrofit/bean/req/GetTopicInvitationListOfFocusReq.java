/*
 * Request bean for a paged topic invitation list that holds a user id, a critical row number and a
 * count through plain accessors. It has no constructor, so this class stores no check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetTopicInvitationListOfFocusReq extends BaseReq{

    private int userId;
    private long criticalRowNum;
    private int count;

    public int getCount() {
        return count;
    }

    public long getCriticalRowNum() {
        return criticalRowNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCriticalRowNum(long criticalRowNum) {
        this.criticalRowNum = criticalRowNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
