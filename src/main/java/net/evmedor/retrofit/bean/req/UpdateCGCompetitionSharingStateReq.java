/*
 * Request for changing the state of a competition sharing topic, built with a check code and the
 * inherited setOS call, then given the topic, user, publish decision and remark.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class UpdateCGCompetitionSharingStateReq extends BaseReq {
    /**
     * allowPublish is an int, not a boolean, and any value is stored unchecked.
     */
    private int allowPublish;
    private int topicId;
    private int userId;
    private String remark;

    /**
     * Both inherited calls run before any setter, so every instance starts with the check code
     * set.
     */
    public UpdateCGCompetitionSharingStateReq(String checkCode) {
        setCheckCode(checkCode);
        setOS();
    }

    public int getAllowPublish() {
        return allowPublish;
    }

    public String getRemark() {
        return remark;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getUserId() {
        return userId;
    }

    public void setAllowPublish(int allowPublish) {
        this.allowPublish = allowPublish;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
