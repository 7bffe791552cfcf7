/*
 * Request bean for forwarding an existing topic: it carries the original topic id, the forward
 * type, the new content and two tag strings, plus client type and user id. Fields are plain values
 * with getters and setters, and nothing is validated or combined here.
 */
package net.evmedor.retrofit.bean.req;

import net.evmedor.retrofit.bean.base.BaseReq;

/**
 * 转发话题
 */
public class ForwardTopicReq extends BaseReq
{
    /**
     * Defaults to 0, so a request that never calls setClientType still carries that value.
     */
    private int clientType = 0;//客户端类型
    private String content;//转发话题的内容
    /**
     * Standard and custom tags are kept in separate strings; joining several tags into one string
     * is left to the caller.
     */
    private String contentTagArrs;//内容标签
    private String customContentTagArrs;//自定义内容标签
    private int forwardTopicId;//原有的topicId
    /**
     * Stored as a byte, so setForwardType needs an explicit cast from an int literal, for example
     * (byte) 1.
     */
    private byte forwardType;//转发类型
    private int userId;


    /**
     * Stores the check code only; content and tag strings stay null until set.
     */
    public ForwardTopicReq(String checkCode)
    {
        setCheckCode(checkCode);
    }

    public int getClientType()
    {
        return clientType;
    }

    public String getContent()
    {
        return content;
    }

    public String getContentTagArrs()
    {
        return contentTagArrs;
    }

    public String getCustomContentTagArrs()
    {
        return customContentTagArrs;
    }

    public int getForwardTopicId()
    {
        return forwardTopicId;
    }

    public byte getForwardType()
    {
        return forwardType;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setClientType(final int clientType)
    {
        this.clientType = clientType;
    }

    public void setContent(final String content)
    {
        this.content = content;
    }

    public void setContentTagArrs(final String contentTagArrs)
    {
        this.contentTagArrs = contentTagArrs;
    }

    public void setCustomContentTagArrs(final String customContentTagArrs)
    {
        this.customContentTagArrs = customContentTagArrs;
    }

    public void setForwardTopicId(final int forwardTopicId)
    {
        this.forwardTopicId = forwardTopicId;
    }

    public void setForwardType(final byte forwardType)
    {
        this.forwardType = forwardType;
    }

    public void setUserId(final int userId)
    {
        this.userId = userId;
    }
}
