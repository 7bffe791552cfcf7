/*
 * Every id getter returns the same field, whatever its name, and both setId and setAppraiseId
 * write it. The two type getters share one field, and so do the two like getters. A receiver gets
 * the same number whichever name it calls, so it has to read type to know what the id points at.
 */
package app.event;

/**
 * A changed like: what kind of item (type), which one (id) and whether it is now liked.
 */
public class LikeChangeEvent {

    private int type;
    private int id;
    private boolean like;

    public int getType() {
        return type;
    }

    public int getTargetType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getTargetId() {
        return id;
    }

    public int getReplyId() {
        return id;
    }

    public int getScoreId() {
        return id;
    }

    public int getTopicId() {
        return id;
    }

    public int getParentId() {
        return id;
    }

    public int getAppraiseId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAppraiseId(int id) {
        this.id = id;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isLiked() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
