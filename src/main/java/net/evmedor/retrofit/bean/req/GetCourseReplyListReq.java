/*
 * Extends BaseReq with a page size defaulting to 5, a course entry id, a long ranking cursor, an
 * ordering selector and a user id; the constructor passes the check code to BaseReq.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetCourseReplyListReq extends BaseReq {
    private int count = 5;//一次请求获取最大条目数
    private int courseEntryId;//课程id
    /**
     * No pullDirection field exists here, so this cursor alone positions the page; it starts at 0.
     */
    private long curRanking;//页面的第2个数的的ranking值（首次请求传0）
    /**
     * The 0 to 2 range is not enforced, and the setter takes a byte, so choosing the latest list
     * means calling setOrderBy((byte) 1).
     */
    private byte orderBy = 0;//读取的列表种类  0~2  默认是0  0:热门   1:最新   2.问答
    private int userId;//用户id

    public GetCourseReplyListReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public int getCourseEntryId() {
        return courseEntryId;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public byte getOrderBy() {
        return orderBy;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCourseEntryId(int courseEntryId) {
        this.courseEntryId = courseEntryId;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
    }

    public void setOrderBy(byte orderBy) {
        this.orderBy = orderBy;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
