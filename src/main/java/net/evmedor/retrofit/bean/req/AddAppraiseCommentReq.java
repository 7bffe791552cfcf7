/*
 * Request for replying to an appraisal: it carries the appraisal id, the reply text, the id of the
 * comment being answered and the user id, with the check code in the header.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 添加评论回复请求参数<br>
 *
 */
public class AddAppraiseCommentReq extends BaseReq {

    private int appraiseId;

    private String content;

    /**
     * Stays 0 unless set; the setters store values without checks.
     */
    private int replyToCommentId;

    private int userId;

    /**
     * Putting the check code in the header here means getHeaderMap already holds code before any
     * setter runs.
     */
    public AddAppraiseCommentReq(String checkCode) {

        super();
        setCheckCode(checkCode);
    }

    public int getAppraiseId() {

        return appraiseId;
    }

    public String getContent() {

        return content;
    }

    public int getReplyToCommentId() {

        return replyToCommentId;
    }

    public int getUserId() {

        return userId;
    }

    public void setAppraiseId(int appraiseId) {

        this.appraiseId = appraiseId;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public void setReplyToCommentId(int replyToCommentId) {

        this.replyToCommentId = replyToCommentId;
    }

    public void setUserId(int userId) {

        this.userId = userId;
    }

}
