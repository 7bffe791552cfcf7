/*
 * Has the same fields as ChangeMaskedStateByReplyIdReq (byte state, reply id, byte type, user id)
 * under a separate class. Its constructor likewise passes the caller's check code to the inherited
 * setCheckCode.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class ChangeMaskedStateUserEvaluateReq extends BaseReq {

    /**
     * As a byte, maskedState is limited to -128 to 127 and starts at 0.
     */
    private byte maskedState;
    private int replyId;
    private byte type;
    private int userId;

    public ChangeMaskedStateUserEvaluateReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public byte getMaskedState() {
        return maskedState;
    }

    public int getReplyId() {
        return replyId;
    }

    public byte getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setMaskedState(byte maskedState) {
        this.maskedState = maskedState;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
