/*
 * Request for replying to a comment, holding the text, reply id, the id of the comment answered, a
 * one-byte reply type and the user id, with the check code as a header.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 添加评论回复请求数据类<br>
 *
 */
public class AddReplyCommentReq extends BaseReq {

    private String content;

    private int replyId;

    private int replyToCommentId;

    /**
     * An int constant such as ReplyTypeConstant.COMMUNITY_FIRST_REPLY needs a cast to byte; every
     * value in that class is at most 21, so the cast keeps it.
     */
    private byte replyType;

    private int userId;

    /**
     * Sets the code header right away so the header map is never empty of it.
     */
    public AddReplyCommentReq(String checkCode) {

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

    public byte getReplyType() {

        return replyType;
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

    public void setReplyType(byte replyType) {

        this.replyType = replyType;
    }

    public void setUserId(int userId) {

        this.userId = userId;
    }

}
