/*
 * Holds a topic id and a ranking position, with the check code and OS value passed to BaseReq when
 * the object is built.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class GetRenleTixTraceReq extends BaseReq {

    /**
     * Fixed at 20 by the constructor; because it is final, no setter can change it afterwards.
     */
    private final int count;
    private long curRanking;
    private int topicId;

    public GetRenleTixTraceReq(String checkCode) {
        setCheckCode(checkCode);
        setOS();
        count = 20;
    }

    public long getCurRanking() {
        return curRanking;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setCurRanking(long curRanking) {
        this.curRanking = curRanking;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
