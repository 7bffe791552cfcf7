/*
 * Request bean carrying one chat message: its text, a numeric content type, the target talk
 * session and the sending user, along with the check code passed to the constructor.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

public class CreateTalkDataReq extends BaseReq
{
    private String content;//消息内容
    private int contentType;//消息类型
    private int talkSessionId;//聊天会话id
    private int userId;

    /**
     * Stores the check code only and does not call setOS(); all int fields stay at zero until
     * their setters run.
     */
    public CreateTalkDataReq(String checkCode){
        setCheckCode(checkCode);
    }

    public String getContent()
    {
        return content;
    }

    public int getContentType()
    {
        return contentType;
    }

    public int getTalkSessionId()
    {
        return talkSessionId;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setContent(final String content)
    {
        this.content = content;
    }

    public void setContentType(final int contentType)
    {
        this.contentType = contentType;
    }

    public void setTalkSessionId(final int talkSessionId)
    {
        this.talkSessionId = talkSessionId;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
