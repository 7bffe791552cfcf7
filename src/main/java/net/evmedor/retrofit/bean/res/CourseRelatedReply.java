/*
 * Adds reply targeting on top of CourseReplyList: the comment id the reply belongs to, the name
 * and user id being replied to, and a reply type code. All four values are stored and returned
 * unchanged, with no checks.
 */
package net.evmedor.retrofit.bean.res;

public class CourseRelatedReply extends CourseReplyList {

    private int CommentId;

    private String ReplyToName;
    private int ReplyToUserId;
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


    public CourseRelatedReply() {
    }
}
