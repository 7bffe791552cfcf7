/*
 * Extends BaseReq with a page size defaulting to 5, a creation-time cursor, a reply id and a user
 * id; the constructor passes the check code to BaseReq.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetCourseReplyCommentListReq extends BaseReq {
    private int count = 5;//一次请求获取最大条目数
    /**
     * Pages by a creation-time string rather than a ranking number, and there is no pullDirection
     * field. The string is null until setCurCreationTime is called, and its format is not checked
     * here.
     */
    private String curCreationTime;//页面第1个数的的CreateDate值
    private int replyId;//回复id
    private int userId;//用户id

    public GetCourseReplyCommentListReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public String getCurCreationTime() {
        return curCreationTime;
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

    public void setCurCreationTime(String curCreationTime) {
        this.curCreationTime = curCreationTime;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
