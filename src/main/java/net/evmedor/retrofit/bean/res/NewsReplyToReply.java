/*
 * A nested reply in the reduced form used by NewsReply: content, time, nickname, author id and the
 * id of the reply it answers. Unlike NewsReplyToReplyItem it has no reply-to nickname, praise,
 * publicity or verification fields, and nothing is transformed on read.
 */
package net.evmedor.retrofit.bean.res;

public class NewsReplyToReply {

    private String Content;

    private String CreateTime;

    private String NickName;

    private int ReplyToReplyId;

    private int UserId;

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getNickName() {
        return NickName;
    }

    public int getReplyToReplyId() {
        return ReplyToReplyId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setReplyToReplyId(int ReplyToReplyId) {
        this.ReplyToReplyId = ReplyToReplyId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

}
