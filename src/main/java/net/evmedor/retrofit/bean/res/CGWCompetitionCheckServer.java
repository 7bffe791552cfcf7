/*
 * Pairs a topic id with a content string and a nickname, each stored and returned unchanged.
 */
package net.evmedor.retrofit.bean.res;

public class CGWCompetitionCheckServer {

    /**
     * Content is null if never set, and callers get it back as is, without an empty-string
     * fallback.
     */
    private String Content;
    private String NickName;
    private int TopicId;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getTopicId() {
        return TopicId;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }
}
