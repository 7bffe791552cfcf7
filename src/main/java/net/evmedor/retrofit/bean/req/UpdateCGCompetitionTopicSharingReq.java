/*
 * Request for editing a competition topic sharing post. It carries the user id and an edit payload
 * that is already a string.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class UpdateCGCompetitionTopicSharingReq extends BaseReq {
    private int userId;
    private String topicSharingEditJson;

    public UpdateCGCompetitionTopicSharingReq(String checkCode) {
        setOS();
        setCheckCode(checkCode);
    }

    public String getTopicSharingEditJson() {
        return topicSharingEditJson;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Unlike the sibling requests that take an object and convert it with JsonUtils, this setter
     * stores the string exactly as given.
     */
    public void setTopicSharingEditJson(String topicSharingEditJson) {
        this.topicSharingEditJson = topicSharingEditJson;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
