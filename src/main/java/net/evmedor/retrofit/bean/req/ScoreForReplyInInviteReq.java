/*
 * Request that gives a score to a reply, naming the reply and the scoring user.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class ScoreForReplyInInviteReq extends BaseReq {

    /**
     * Any int is accepted; no range is enforced here, and an unset score goes out as 0.
     */
    private int score;
    private int replyId;
    private int userId;

    public ScoreForReplyInInviteReq(String checkCode) {
        super();
        this.setCheckCode(checkCode);
    }

    public int getReplyId() {
        return replyId;
    }

    public int getScore() {
        return score;
    }

    public int getUserId() {
        return userId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
