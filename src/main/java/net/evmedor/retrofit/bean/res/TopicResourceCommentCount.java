/*
 * Holds the total number of assessments and its split into moderate, negative and positive counts,
 * as plain fields with getters and setters.
 */
package net.evmedor.retrofit.bean.res;

public class TopicResourceCommentCount {
    /**
     * Stored as given rather than summed from the three counts below, so nothing keeps the total
     * equal to their sum.
     */
    private int AssessCount;//总数
    private int ModerateCount;
    private int NegativeCount;
    private int PositiveCount;

    public int getAssessCount() {
        return AssessCount;
    }

    public int getModerateCount() {
        return ModerateCount;
    }

    public int getNegativeCount() {
        return NegativeCount;
    }

    public int getPositiveCount() {
        return PositiveCount;
    }

    public void setAssessCount(int assessCount) {
        AssessCount = assessCount;
    }

    public void setModerateCount(int moderateCount) {
        ModerateCount = moderateCount;
    }

    public void setNegativeCount(int negativeCount) {
        NegativeCount = negativeCount;
    }

    public void setPositiveCount(int positiveCount) {
        PositiveCount = positiveCount;
    }
}
