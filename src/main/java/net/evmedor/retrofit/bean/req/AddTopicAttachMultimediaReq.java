/*
 * Multipart request that sends a nickname, a user id and a publish request serialized to JSON as
 * separate text parts.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseMultiPartReq;

import json.JsonUtils;

/**
 * 添加资源媒体文件请求参数<br>
 *
 */
public class AddTopicAttachMultimediaReq extends BaseMultiPartReq {

    public AddTopicAttachMultimediaReq() {

        super();
    }

    public void setNickName(String nickName) {

        put("nickName", nickName);
    }

    /**
     * Serialized at call time into the resourceJson part; calling again replaces that part.
     */
    public void setTopicAttachMultimediaPublishReq(TopicAttachMultimediaPublishReq topicAttachMultimediaPublishReq) {

        put("resourceJson", JsonUtils.toJson(topicAttachMultimediaPublishReq));
    }

    public void setUserId(int userId) {

        // Sent as decimal text, so 7 becomes "7".
        put("userId", String.valueOf(userId));
    }

}
