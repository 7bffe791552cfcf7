/*
 * An evaluation given as a rate and free text. The rate is a byte, so it holds -128 to 127 and is
 * not range-checked.
 */
package net.evmedor.retrofit.bean.res;

public class Evaluation {
    private byte EvaluationRate;
    private String EvaluationContent;

    public String getEvaluationContent() {
        return EvaluationContent;
    }

    public byte getEvaluationRate() {
        return EvaluationRate;
    }

    public void setEvaluationContent(String evaluationContent) {
        EvaluationContent = evaluationContent;
    }

    public void setEvaluationRate(byte evaluationRate) {
        EvaluationRate = evaluationRate;
    }
}
