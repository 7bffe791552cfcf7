/*
 * Request bean that marks a cancelled invitation as read, by user id and topic id; its constructor
 * sets no check code.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 已读取消的邀请
 */
public class ReadCancelInvitedReq extends BaseReq {

    private int userId;
    private int topicId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
