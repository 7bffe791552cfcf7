/*
 * Request that withdraws an invitation to a topic: the constructor hands the check code to
 * BaseReq, and setters fill the user and topic ids.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 取消话题中的邀请
 */
public class CancelAskForInvitedUserInTopicReq extends BaseReq {

    private int userId;
    private int topicId;

    public CancelAskForInvitedUserInTopicReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
