/*
 * Holds a remark and three integer values: quality score, communication score and reputation. Each
 * is returned exactly as set, with no range checks.
 */
package net.evmedor.retrofit.bean.res;

public class Evalution {
    private String Remark;
    private int QualityScore;
    private int CommunicationScore;
    /**
     * A separate field; nothing here derives it from the other two scores.
     */
    private int Reputation;

    public int getCommunicationScore() {
        return CommunicationScore;
    }

    public int getQualityScore() {
        return QualityScore;
    }

    public String getRemark() {
        return Remark;
    }

    public int getReputation() {
        return Reputation;
    }

    public void setCommunicationScore(int communicationScore) {
        CommunicationScore = communicationScore;
    }

    public void setQualityScore(int qualityScore) {
        QualityScore = qualityScore;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setReputation(int reputation) {
        Reputation = reputation;
    }
}
