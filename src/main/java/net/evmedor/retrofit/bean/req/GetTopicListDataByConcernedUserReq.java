/*
 * Holds a critical topic id, a count, a pull direction and a user id as plain fields. It extends
 * nothing and declares no constructor, so it carries no check code or OS value, and every field
 * starts at 0.
 */
package net.evmedor.retrofit.bean.req;

public class GetTopicListDataByConcernedUserReq {

    private int criticalTopicId;
    private int count;
    private int pullDirection;
    private int userId;

    public int getCount() {
        return count;
    }

    public int getCriticalTopicId() {
        return criticalTopicId;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCriticalTopicId(int criticalTopicId) {
        this.criticalTopicId = criticalTopicId;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
