/*
 * Request bean for resources recommended by a topic's tag, carrying a user id and a topic id, each
 * 0 unless set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 根据话题标签获取推荐资源
 */
public class GetRecommendTopicResourceListDataByTopicTagReq extends BaseReq {

    private int userId;
    private int topicId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
