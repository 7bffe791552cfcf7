/*
 * Holds search text, a topic type, a user id and paging values (count, creation-time position,
 * pull direction). The constructor passes the check code to BaseReq and, unlike several other
 * request classes here, does not call setOS.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetTopicListByFuzzyQueryReq extends BaseReq {

    /**
     * Starts at 10, so a request built without calling setCount carries 10.
     */
    private int count = 10;
    private String curCreationTime;
    private int pullDirection;
    private int userId;
    private String searchContent;
    /**
     * A byte, so setTopicType accepts only -128 to 127 and int literals need a cast; it starts at
     * 0.
     */
    private byte topicType;

    public GetTopicListByFuzzyQueryReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public String getCurCreationTime() {
        return curCreationTime;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public byte getTopicType() {
        return topicType;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurCreationTime(String curCreationTime) {
        this.curCreationTime = curCreationTime;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setTopicType(byte topicType) {
        this.topicType = topicType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
