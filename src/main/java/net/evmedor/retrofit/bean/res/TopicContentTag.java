/*
 * Pairs a tag's id and name with a topic id. The class is Serializable, and every accessor reads
 * or writes its field directly.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;

public class TopicContentTag implements Serializable {
    private String Name;
    private int TagId;
    private int TopicId;

    public String getName() {
        return Name;
    }

    public int getTagId() {
        return TagId;
    }

    public int getTopicId() {
        return TopicId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setTagId(int tagId) {
        TagId = tagId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }
}
