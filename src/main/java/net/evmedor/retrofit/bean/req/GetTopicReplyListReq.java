/*
 * Holds a topic id, a user id and paging and ordering values for a reply list. The constructor
 * passes the check code to BaseReq and presets orderBy, listType and curNewrow to 0 and count to
 * 5; topicId and userId stay 0 until set.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetTopicReplyListReq extends BaseReq {
    /**
     * orderBy and listType are bytes, so their setters take only -128 to 127, and int literals
     * need a cast, for example setOrderBy((byte) 1).
     */
    private byte orderBy;
    private int topicId;
    private long curNewrow;
    private int count;

    private byte listType;
    private int userId;
    public GetTopicReplyListReq(String checkCode) {
        setCheckCode(checkCode);
        orderBy = 0;
        count = 5;
        curNewrow = 0L;
        listType = 0;
    }

    public int getCount() {
        return count;
    }

    public long getCurNewrow() {
        return curNewrow;
    }

    public byte getListType() {
        return listType;
    }

    public byte getOrderBy() {
        return orderBy;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurNewrow(long curNewrow) {
        this.curNewrow = curNewrow;
    }

    public void setListType(byte listType) {
        this.listType = listType;
    }

    public void setOrderBy(byte orderBy) {
        this.orderBy = orderBy;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
