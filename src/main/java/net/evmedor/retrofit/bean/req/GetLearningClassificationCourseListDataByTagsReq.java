/*
 * Holds the filter and paging fields for a tag-based course list request, with the check code
 * passed to the inherited setter at construction. The filters are a tag id string and two byte
 * codes for grade and charge, while count, pullDirection and curRanking drive paging.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetLearningClassificationCourseListDataByTagsReq extends BaseReq {
    private int userId;
    /**
     * gradeType starts at 0 and chargeType at 10. Both are bytes, so a call needs a cast, as in
     * setChargeType((byte) 10).
     */
    private byte gradeType = 0;
    private int count = 10;
    private byte chargeType = 10;
    private int pullDirection = 0;
    /**
     * tagIds has no initializer and stays null until setTagIds is called.
     */
    private String tagIds;
    private long curRanking;

    public GetLearningClassificationCourseListDataByTagsReq(String checkCode) {
        this.setCheckCode(checkCode);
    }

    public byte getChargeType() {
        return chargeType;
    }

    public int getCount() {
        return count;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public byte getGradeType() {
        return gradeType;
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

    public void setChargeType(byte chargeType) {
        this.chargeType = chargeType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
    }

    public void setGradeType(byte gradeType) {
        this.gradeType = gradeType;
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
