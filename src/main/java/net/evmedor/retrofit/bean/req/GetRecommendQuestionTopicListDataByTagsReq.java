/*
 * Request bean for a question topic list filtered by a tag id string. The constructor stores the
 * check code, and setters fill the user id and the paging position.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetRecommendQuestionTopicListDataByTagsReq extends BaseReq {
    private int userId;
    /**
     * curRanking and pullDirection start at 0, and tagIds starts as an empty string rather than
     * null, so getTagIds returns "" when no filter has been set.
     */
    private long curRanking=0;
     private int pullDirection=0;
    private String tagIds="";

    public GetRecommendQuestionTopicListDataByTagsReq(String checkCode) {
        super();
        this.setCheckCode(checkCode);
    }

    public long getCurRanking() {
        return curRanking;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public String getTagIds() {
        return tagIds;
    }

    public int getUserId() {
        return userId;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
