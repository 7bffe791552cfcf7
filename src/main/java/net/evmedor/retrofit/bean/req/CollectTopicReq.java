/*
 * Carries a topic collect toggle: a boolean flag, the topic id, an int type and the user id. The
 * constructor passes the caller's check code to the inherited setCheckCode.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class CollectTopicReq extends BaseReq {

    private boolean isCollect;
    private int topicId;
    /**
     * type is a bare int with no check, and it stays 0 when unset.
     */
    private int type;
    private int userId;

    public CollectTopicReq(String parentCheckCode) {
        setCheckCode(parentCheckCode);
    }

    public int getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
