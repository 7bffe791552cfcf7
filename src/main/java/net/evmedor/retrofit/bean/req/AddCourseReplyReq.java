/*
 * Request for posting a course reply: it holds the text, the course entry id, a count of attached
 * media and the user id, and puts the check code into the header at construction.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 添加课程评论回复请求数据类<br>
 *
 */
public class AddCourseReplyReq extends BaseReq {

    private String content;

    private int courseEntryId;

    /**
     * A plain count with no check; nothing here ties it to any media actually sent.
     */
    private int multimediaCount;

    private int userId;

    /**
     * Runs setCheckCode so the code header exists before the request is used.
     */
    public AddCourseReplyReq(String checkCode) {

        super();
        setCheckCode(checkCode);
    }

    public String getContent() {

        return content;
    }

    public int getCourseEntryId() {

        return courseEntryId;
    }

    public int getMultimediaCount() {

        return multimediaCount;
    }

    public int getUserId() {

        return userId;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public void setCourseEntryId(int courseEntryId) {

        this.courseEntryId = courseEntryId;
    }

    public void setMultimediaCount(int multimediaCount) {

        this.multimediaCount = multimediaCount;
    }

    public void setUserId(int userId) {

        this.userId = userId;
    }

}
