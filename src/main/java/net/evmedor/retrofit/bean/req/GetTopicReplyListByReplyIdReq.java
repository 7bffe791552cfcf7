/*
 * Request bean for the replies under one reply: the check code comes through the constructor,
 * while the user id and reply id are set afterwards and default to 0.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 根据回复id获取回复
 */
public class GetTopicReplyListByReplyIdReq extends BaseReq {

    private int userId;
    private int replyId;

    public GetTopicReplyListByReplyIdReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }
}
