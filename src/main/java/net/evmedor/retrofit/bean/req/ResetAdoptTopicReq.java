/*
 * Request that names a topic and a user and carries an accepted state, with the check code set in
 * the constructor.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class ResetAdoptTopicReq extends BaseReq {

    private int topicId;
    private int userId;
    /**
     * Held as a byte, so an int value needs an explicit cast, as in setAcceptedState((byte) 1),
     * and only values from -128 to 127 fit.
     */
    private byte acceptedState;

    public ResetAdoptTopicReq(String checkCode) {
        super();
        this.setCheckCode(checkCode);
    }

    public byte getAcceptedState() {
        return acceptedState;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getUserId() {
        return userId;
    }

    public void setAcceptedState(byte acceptedState) {
        this.acceptedState = acceptedState;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
