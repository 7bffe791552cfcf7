/*
 * Request for scoring a task record, holding the evaluation text, an int rate, the record id and
 * the user id, with the check code placed in the header at construction.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 添加新任务评分请求数据类<br>
 *
 */
public class AddTopicNewTaskScoreReq extends BaseReq {

    private String evaluationContent;

    /**
     * An int here, unlike the byte rate in AddOrderEvaluationReq, so no cast is needed; no range
     * is checked.
     */
    private int rate;

    private int recordId;

    private int userId;

    /**
     * Sets the code header at once so it is present before any send.
     */
    public AddTopicNewTaskScoreReq(String checkCode) {

        super();
        setCheckCode(checkCode);
    }

    public String getEvaluationContent() {

        return evaluationContent;
    }

    public int getRate() {

        return rate;
    }

    public int getRecordId() {

        return recordId;
    }

    public int getUserId() {

        return userId;
    }

    public void setEvaluationContent(String evaluationContent) {

        this.evaluationContent = evaluationContent;
    }

    public void setRate(int rate) {

        this.rate = rate;
    }

    public void setRecordId(int recordId) {

        this.recordId = recordId;
    }

    public void setUserId(int userId) {

        this.userId = userId;
    }

}
