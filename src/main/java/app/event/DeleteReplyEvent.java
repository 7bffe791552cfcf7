/*
 * Each field can be written by two setters. setParentId and setReplyId both write parentId, which
 * getReplyId returns. setCommentId and setTargetId both write commentId.
 */
package app.event;

/**
 * A deleted comment, with the reply it belonged to.
 */
public class DeleteReplyEvent {

    private int parentId;
    private int commentId;

    public int getReplyId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setReplyId(int parentId) {
        this.parentId = parentId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setTargetId(int commentId) {
        this.commentId = commentId;
    }
}
