/*
 * Request bean for a resource's comment count; it holds the constructor's check code and a topic
 * id, with no user id field.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取资源评论数
 */
public class GetTopicResourceCommentCountReq extends BaseReq {

    private int topicId;

    public GetTopicResourceCommentCountReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
