/*
 * Describes a masked-state change on a reply or comment: a flag, the target id, an int type and
 * the user id. The constructor passes the caller's check code to setCheckCode and then calls
 * setOS, both inherited.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class AuthorChangeMaskedStateReq extends BaseReq {

    /**
     * The flag is kept as an int so the object holds 1 or 0, while callers see a boolean through
     * isMasked and setMasked.
     */
    private int isMasked;
    private int replyOrCommentId;
    private int type;
    private int userId;

    public AuthorChangeMaskedStateReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
        setOS();
    }

    public int getReplyOrCommentId() {
        return replyOrCommentId;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isMasked() {
        // Any positive value reads as masked; since setMasked writes only 1 or 0, a new instance
        // reads false.
        return isMasked > 0;
    }

    public void setMasked(boolean masked) {
        isMasked = masked ? 1 : 0;
    }

    public void setReplyOrCommentId(int replyOrCommentId) {
        this.replyOrCommentId = replyOrCommentId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
