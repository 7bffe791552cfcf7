/*
 * Request that sets or clears the sticky state of a reply, with a reply type that starts out as 2.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class SetStickyCourseReplyReq extends BaseReq {
    private int userId;
    private int replyId;
    /**
     * Held as an int, not a boolean, and passed through unchecked.
     */
    private int isSticky;
    private byte replyType = 2;//	2：课堂回复

    public SetStickyCourseReplyReq(String checkCode) {
        super();
        this.setCheckCode(checkCode);
    }

    public int getIsSticky() {
        return isSticky;
    }

    public int getReplyId() {
        return replyId;
    }

    public byte getReplyType() {
        return replyType;
    }

    public int getUserId() {
        return userId;
    }

    public void setIsSticky(int isSticky) {
        this.isSticky = isSticky;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    /**
     * Calling this setter overrides the preset value of 2.
     */
    public void setReplyType(byte replyType) {
        this.replyType = replyType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
