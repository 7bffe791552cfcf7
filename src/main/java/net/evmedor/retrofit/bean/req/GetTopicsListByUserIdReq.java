/*
 * Holds two separate user ids, operateUserId and searchUserId, plus a topic type and paging values
 * (count, creation-time position, pull direction). The constructor sets count to 10 and
 * pullDirection and searchTopicType to 0, then passes the check code to BaseReq.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetTopicsListByUserIdReq extends BaseReq {

    private int count;
    /**
     * Left null by the constructor and stored exactly as given to setCurCreationTime.
     */
    private String curCreationTime;
    private int operateUserId;
    private int pullDirection;
    /**
     * A byte, so setSearchTopicType takes only -128 to 127 and needs a cast for int literals.
     */
    private byte searchTopicType;
    private int searchUserId;

    public GetTopicsListByUserIdReq(String checkCode) {
        this.count = 10;
        this.pullDirection = 0;
        this.searchTopicType = 0;
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public String getCurCreationTime() {
        return curCreationTime;
    }

    public int getOperateUserId() {
        return operateUserId;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public byte getSearchTopicType() {
        return searchTopicType;
    }

    public int getSearchUserId() {
        return searchUserId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurCreationTime(String curCreationTime) {
        this.curCreationTime = curCreationTime;
    }

    public void setOperateUserId(int operateUserId) {
        this.operateUserId = operateUserId;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setSearchTopicType(byte searchTopicType) {
        this.searchTopicType = searchTopicType;
    }

    public void setSearchUserId(int searchUserId) {
        this.searchUserId = searchUserId;
    }
}
