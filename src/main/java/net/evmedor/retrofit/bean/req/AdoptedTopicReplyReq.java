/*
 * Carries the three ids of a reply-adoption request (reply, topic and user) through plain getters
 * and setters. The constructor first passes the caller's check code to the inherited setCheckCode.
 * Any id that is never set stays 0, the int default, and the class does no check on it.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class AdoptedTopicReplyReq extends BaseReq {

    private int replyId;
    private int topicId;
    private int userId;

    public AdoptedTopicReplyReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public int getReplyId() {
        return replyId;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getUserId() {
        return userId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
