/*
 * Couples a ManageTopic with an int type code through plain accessors; this class does not check
 * the code's value.
 */
package net.evmedor.retrofit.bean.res;

public class ManageNote {


    private ManageTopic TopicInfo;
    private int Type;

    public ManageTopic getTopicInfo() {
        return TopicInfo;
    }

    public int getType() {
        return Type;
    }

    public void setTopicInfo(ManageTopic topicInfo) {
        TopicInfo = topicInfo;
    }

    public void setType(int type) {
        Type = type;
    }
}
