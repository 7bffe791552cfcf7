/*
 * Holds paging fields for comments under one reply id, storing the check code through the
 * inherited setter when the object is built.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetNewsReplyCommentListReq extends BaseReq {
    private int replyId;
    /**
     * The curNewrow cursor starts at 0 and the page size at 5, unlike the default of 10 that
     * several sibling requests use.
     */
    private long curNewrow = 0;
    private int count = 5;
    private int userId;

    public GetNewsReplyCommentListReq(String checkCode) {
        this.setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public long getCurNewrow() {
        return curNewrow;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurNewrow(long curNewrow) {
        this.curNewrow = curNewrow;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
