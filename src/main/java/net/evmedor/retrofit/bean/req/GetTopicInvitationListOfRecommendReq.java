/*
 * Request bean with the same three fields as GetTopicInvitationListOfFocusReq. It has no
 * constructor and no defaults, so count and criticalRowNum stay 0 until set and this class stores
 * no check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetTopicInvitationListOfRecommendReq extends BaseReq{
    private int userId;
    //当前最后一条数据的行号
    private long criticalRowNum;
    //获取条数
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
