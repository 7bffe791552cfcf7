/*
 * Carries a state change for a topic's resource as a byte state, a topic id and a user id. The
 * constructor passes the caller's check code to the inherited setCheckCode.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class ChangeResourceStateReq extends BaseReq {

    /**
     * state is a byte, so it ranges from -128 to 127 and defaults to 0.
     */
    private byte state;
    private int topicId;
    private int userId;

    public ChangeResourceStateReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public byte getState() {
        return state;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getUserId() {
        return userId;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
