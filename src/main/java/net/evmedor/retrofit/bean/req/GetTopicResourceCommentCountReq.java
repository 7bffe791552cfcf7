package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 获取资源评论数
 */
public class GetTopicResourceCommentCountReq extends BaseReq {

    public GetTopicResourceCommentCountReq(String checkCode) {
        setCheckCode(checkCode);
    }
}
