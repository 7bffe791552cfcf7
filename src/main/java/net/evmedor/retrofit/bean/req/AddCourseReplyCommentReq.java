/*
 * Request for a reply to a course comment, holding the reply id, the id of the comment answered,
 * the text and the user id, with the check code sent as a header.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 添加课程评论回复请求数据类<br>
 *
 */
public class AddCourseReplyCommentReq extends BaseReq {

    private String content;

    private int replyId;

    private int replyToCommentId;

    private int userId;

    /**
     * Only the code header is added; the body fields keep default values (0 or null) until their
     * setters are called.
     */
    public AddCourseReplyCommentReq(String checkCode) {

        super();
        setCheckCode(checkCode);
    }

    public String getContent() {

        return content;
    }

    public int getReplyId() {

        return replyId;
    }

    public int getReplyToCommentId() {

        return replyToCommentId;
    }

    public int getUserId() {

        return userId;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public void setReplyId(int replyId) {

        this.replyId = replyId;
    }

    public void setReplyToCommentId(int replyToCommentId) {

        this.replyToCommentId = replyToCommentId;
    }

    public void setUserId(int userId) {

        this.userId = userId;
    }

}
