/*
 * Request bean for a vote topic's information: the check code comes through the constructor, and
 * the user id and topic id are set afterwards, each 0 if skipped.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取投票话题信息
 */
public class GetVoteTopicInfoReq extends BaseReq {

    private int userId;
    private int topicId;

    public GetVoteTopicInfoReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
