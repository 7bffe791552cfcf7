/*
 * Holds paging values, a user id and a GUID string for the not-logged-in case; it does not extend
 * BaseReq, so no check code travels with it.
 */
package net.evmedor.retrofit.bean.req;

public class GetTopicListDataByRecommendReq {
    private int count;
    private String guidWhenUserIsNotLogin;
    /**
     * The explicit 0 matches the Java default, so newlyAddTopicId is 0 until setNewlyAddTopicId
     * runs; count, pullDirection and userId also start at 0, and the GUID starts as null.
     */
    private int newlyAddTopicId = 0;
    private int pullDirection;
    private int userId;

    public int getCount() {
        return count;
    }

    public String getGuidWhenUserIsNotLogin() {
        return guidWhenUserIsNotLogin;
    }

    public int getNewlyAddTopicId() {
        return newlyAddTopicId;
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

    public void setGuidWhenUserIsNotLogin(String guidWhenUserIsNotLogin) {
        this.guidWhenUserIsNotLogin = guidWhenUserIsNotLogin;
    }

    public void setNewlyAddTopicId(int newlyAddTopicId) {
        this.newlyAddTopicId = newlyAddTopicId;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
