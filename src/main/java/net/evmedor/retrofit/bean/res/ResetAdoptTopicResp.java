/*
 * Carries the result of resetting an adoption: the reply id and a flag read through
 * isHasAdoptPurv.
 */
package net.evmedor.retrofit.bean.res;

public class ResetAdoptTopicResp {

    private int ReplyId;

    private boolean HasAdoptPurv;

    public int getReplyId() {
        return ReplyId;
    }

    public boolean isHasAdoptPurv() {
        return HasAdoptPurv;
    }

    public void setHasAdoptPurv(boolean hasAdoptPurv) {
        HasAdoptPurv = hasAdoptPurv;
    }

    public void setReplyId(int replyId) {
        ReplyId = replyId;
    }
}
