/*
 * Holds one notice, with its id, title, content text and type code, using plain accessors.
 */
package net.evmedor.retrofit.bean.res;

public class RecruitmentNotices {

    /**
     *公告描述
     */
    private String Content;

    /**
     *公告id
     */
    private int NoticeId;

    /**
     *公告标题
     */
    private String Title;

    /**
     *公告类型
     */
    private byte Type;

    public String getContent() {
        return Content;
    }

    public int getNoticeId() {
        return NoticeId;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * The type is held in a byte, so only values from -128 to 127 fit.
     */
    public byte getType() {
        return Type;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setNoticeId(int noticeId) {
        NoticeId = noticeId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(byte type) {
        Type = type;
    }
}
