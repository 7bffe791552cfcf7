/*
 * Request for replying to a topic, carrying the text, the media count, the topic id and the user
 * id, with the check code set as a header at construction.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 添加回复请求参数<br>
 *
 */
public class AddTopicReplyReq extends BaseReq {

    private String content;

    /**
     * Capitalized unlike the other fields; getMultimediaCount and setMultimediaCount read and
     * write it.
     */
    private int MultimediaCount;

    private int topicId;

    private int userId;

    /**
     * Calls setCheckCode so the code header exists from the start.
     */
    public AddTopicReplyReq(String checkCode) {

        super();
        setCheckCode(checkCode);
    }

    public String getContent() {

        return content;
    }

    public int getMultimediaCount() {

        return MultimediaCount;
    }

    public int getTopicId() {

        return topicId;
    }

    public int getUserId() {

        return userId;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public void setMultimediaCount(int multimediaCount) {

        MultimediaCount = multimediaCount;
    }

    public void setTopicId(int topicId) {

        this.topicId = topicId;
    }

    public void setUserId(int userId) {

        this.userId = userId;
    }

}
