/*
 * Holds an int topic id and a byte host type through plain accessors, with no checks on either
 * value.
 */
package net.evmedor.retrofit.bean.res;

public class ManageTopic {


    private int TopicId;
    private byte HostType;

    public byte getHostType() {
        return HostType;
    }

    public int getTopicId() {
        return TopicId;
    }

    public void setHostType(byte hostType) {
        HostType = hostType;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }
}
