/*
 * Holds a topic id, the evaluation text and a rate stored as a byte. The setters fill them and the
 * getters return them unchanged. Nothing bounds the rate or checks the text for null.
 */
package app.event;

/**
 * A teacher's evaluation of a work topic.
 */
public class TeacherEvaluateEvent {

    private int topicId;
    private String evaluationContent;
    private byte rate;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public byte getRate() {
        return rate;
    }

    public void setRate(byte rate) {
        this.rate = rate;
    }
}
