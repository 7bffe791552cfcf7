/*
 * Request for casting votes on a topic, built with a check code and the inherited setOS call, then
 * given the user, topic and vote count.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class VoteForTopicReq extends BaseReq {
    private int userId;
    private int topicId;
    /**
     * votes is any int; zero or negative counts are stored without checks.
     */
    private int votes;

    public VoteForTopicReq(String checkCode) {
        setCheckCode(checkCode);
        setOS();
    }

    public int getTopicId() {
        return topicId;
    }

    public int getUserId() {
        return userId;
    }

    public int getVotes() {
        return votes;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }
}
