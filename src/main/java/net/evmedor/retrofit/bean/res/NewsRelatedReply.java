/*
 * A reply from NewsReplyItem extended with the target it answers: that target's nickname, reply id
 * and user id. Blacklist masking of the author's name and avatar is inherited, but ReplyToNickName
 * is returned unmasked.
 */
package net.evmedor.retrofit.bean.res;

public class NewsRelatedReply extends NewsReplyItem {

    private String ReplyToNickName;

    private int ReplyToReplyId;

    private int ReplyToUserId;

    public String getReplyToNickName() {
        return ReplyToNickName;
    }

    public int getReplyToReplyId() {
        return ReplyToReplyId;
    }

    public int getReplyToUserId() {
        return ReplyToUserId;
    }

    public void setReplyToNickName(String ReplyToNickName) {
        this.ReplyToNickName = ReplyToNickName;
    }

    public void setReplyToReplyId(int ReplyToReplyId) {
        this.ReplyToReplyId = ReplyToReplyId;
    }

    public void setReplyToUserId(int ReplyToUserId) {
        this.ReplyToUserId = ReplyToUserId;
    }

}
