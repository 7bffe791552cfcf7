/*
 * Request that sets or clears the sticky state of a topic, qualified by host type, for a given
 * user.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class StickyTopicByHostTypeReq extends BaseReq {

    private int userId;
    /**置顶对象的类型*/
    private int hostType;
    /**置顶对象的id*/
    private int topicId;
    /**
     * A boolean here, while the course reply request holds the same idea as an int.
     */
    private boolean isSticky;

    public StickyTopicByHostTypeReq(String checkCode) {
        super();
        this.setCheckCode(checkCode);
    }

    public int getHostType() {
        return hostType;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getUserId() {
        return userId;
    }
    public boolean isSticky() {
        return isSticky;
    }
    public void setHostType(int hostType) {
        this.hostType = hostType;
    }
    public void setSticky(boolean isSticky) {
        this.isSticky = isSticky;
    }
    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
