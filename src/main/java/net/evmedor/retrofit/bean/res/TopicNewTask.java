/*
 * Serializable review data for a homework topic, all behind plain accessors: a reward state, a
 * rate, evaluation text and the EvaluationPur flag. TopicN treats a topic as a work topic whenever
 * this object is non-null on that topic or on its original, whatever its field values.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

public class TopicNewTask implements Serializable {
    /**
     * EvaluationContent : 你都很很不错啦
     * EvaluationPur : false
     */
    private byte RewardState;
    private byte Rate;
    private String EvaluationContent;
    private boolean EvaluationPur;//可见范围
    public String getEvaluationContent() {
        return EvaluationContent;
    }

    public boolean isEvaluationPur() {
        return EvaluationPur;
    }

    public void setEvaluationContent(String EvaluationContent) {
        this.EvaluationContent = EvaluationContent;
    }

    public void setEvaluationPur(boolean EvaluationPur) {
        this.EvaluationPur = EvaluationPur;
    }

    public byte getRate() {
        return Rate;
    }

    public void setRate(byte rate) {
        Rate = rate;
    }

    public byte getRewardState() {
        return RewardState;
    }

    public void setRewardState(byte rewardState) {
        RewardState = rewardState;
    }
}
