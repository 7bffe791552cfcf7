/*
 * Extends TopicReply with the fields of a reply to another comment: the target comment id, the
 * target user's name and id, and the reply type.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 关联回复的评论。
 */
public class RelatedReply extends TopicReply{

    // 当评论的类型 回复的是其他评论时，为被恢复的评论Id。
    private int CommentId;

    // 被回复用户名。
    private String ReplyToName;

    // 被回复用户Id。
    private int ReplyToUserId;

    // 评论的关联回复类型，0，默认为回复整个主题。1， 当评论的类型 为 回复的是其他评论。
    private int ReplyType;

    public int getCommentId() {
        return CommentId;
    }

    public String getReplyToName() {
        return ReplyToName;
    }

    public int getReplyToUserId() {
        return ReplyToUserId;
    }

    /**
     * When this is 0, CommentId has nothing to point at; only a value of 1 makes CommentId name
     * the comment being replied to.
     */
    public int getReplyType() {
        return ReplyType;
    }

    public void setCommentId(int commentId) {
        CommentId = commentId;
    }

    public void setReplyToName(String replyToName) {
        ReplyToName = replyToName;
    }

    public void setReplyToUserId(int replyToUserId) {
        ReplyToUserId = replyToUserId;
    }

    public void setReplyType(int replyType) {
        ReplyType = replyType;
    }
}
