/*
 * Extends BaseReq with the values for one page of a conversation: size, pull direction,
 * conversation id, starting session id and user id. The check code goes to BaseReq in the
 * constructor, and the other fields are set afterwards.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 加载聊天记录的请求参数
 */
public class GetContentByTalkSessionReq extends BaseReq {
    /**
     * count and pullDirection have no initializer, so a new object has count 0 and direction 0
     * until the setters run.
     */
    private int count;//一次请求获取最大条数
    private int pullDirection;//拉取方向  0:刷新,1:加载更多
    private int talkId;//对话id
    private int talkSessionId;//请求开始对话id
    private int userId;//用户id

    public GetContentByTalkSessionReq(String checkCode) {
        setCheckCode(checkCode);
    }

    public int getCount() {
        return count;
    }

    public int getPullDirection() {
        return pullDirection;
    }

    public int getTalkId() {
        return talkId;
    }

    public int getTalkSessionId() {
        return talkSessionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPullDirection(int pullDirection) {
        this.pullDirection = pullDirection;
    }

    public void setTalkId(int talkId) {
        this.talkId = talkId;
    }

    public void setTalkSessionId(int talkSessionId) {
        this.talkSessionId = talkSessionId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
