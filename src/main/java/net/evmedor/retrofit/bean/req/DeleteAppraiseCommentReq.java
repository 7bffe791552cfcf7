/*
 * Request that deletes a comment on an appraisal: the constructor passes the check code to
 * BaseReq, and setters fill the user and comment ids.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 删除评价的评论
 */
public class DeleteAppraiseCommentReq extends BaseReq {

    private int userId;
    private int commentId;

    public DeleteAppraiseCommentReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }
}
