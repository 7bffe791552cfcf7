/*
 * Request bean for a shared topic's details, built with a check code; the user id and topic id are
 * then set, and each stays 0 otherwise.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取分享话题详情
 */
public class GetTopicSharingInfoReq extends BaseReq {

    private int userId;
    private int topicId;

    public GetTopicSharingInfoReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
