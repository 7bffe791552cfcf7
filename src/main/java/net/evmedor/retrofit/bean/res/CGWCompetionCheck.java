/*
 * Reports whether one topic id is allowed, along with a remark string. Allow defaults to false, so
 * an instance whose flag was never set reads as not allowed.
 */
package net.evmedor.retrofit.bean.res;

public class CGWCompetionCheck {

    private boolean Allow;
    private String Remark;
    private int TopicId;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public boolean isAllow() {
        return Allow;
    }

    public void setAllow(boolean allow) {
        Allow = allow;
    }
}
