/*
 * Request for commenting on a video score, holding the text, the id of the comment answered, the
 * score id and the user id, with the check code in the header.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 添加评论回复请求参数<br>
 *
 */
public class AddVideoScoreCommentReq extends BaseReq {

    private String content;

    /**
     * Stays 0 if never set; no setter here checks its value.
     */
    private int replyToCommentId;

    private int scoreId;

    private int userId;

    /**
     * Puts the check code into the header map on construction.
     */
    public AddVideoScoreCommentReq(String checkCode) {

        super();
        setCheckCode(checkCode);
    }

    public String getContent() {

        return content;
    }

    public int getReplyToCommentId() {

        return replyToCommentId;
    }

    public int getScoreId() {

        return scoreId;
    }

    public int getUserId() {

        return userId;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public void setReplyToCommentId(int replyToCommentId) {

        this.replyToCommentId = replyToCommentId;
    }

    public void setScoreId(int scoreId) {

        this.scoreId = scoreId;
    }

    public void setUserId(int userId) {

        this.userId = userId;
    }

}
