/*
 * Holds one job communication message: content with a byte type code, a creation time, job and
 * record ids, sender and receiver ids, and an attached ImageModel. The fields are protected so
 * that IxbeLorBrief and IxbeLorDetail, which extend this class, can read them directly. Every
 * getter returns its field as stored.
 */
package net.evmedor.retrofit.bean.res;

/**
 * 职位沟通消息
 */
public class IxbeLor {
    protected String Content; //消息内容
    /**
     * A byte, so the type code ranges from -128 to 127.
     */
    protected byte ContentType; //类型
    protected String CreationTime; //创建时间
    protected int JobId;//职位Id
    protected int RecordId;//记录ID
    protected int SendToUserId;//接收方的Id
    protected int SendUserId;//发送方的Id

    /**
     * Only this field carries the m prefix, and its accessors drop it as getImageInfo and
     * setImageInfo. It is null when no image was set.
     */
    protected ImageModel mImageInfo;

    public String getContent() {
        return Content;
    }

    public byte getContentType() {
        return ContentType;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public ImageModel getImageInfo() {
        return mImageInfo;
    }

    public void setImageInfo(ImageModel mImageInfo) {
        this.mImageInfo = mImageInfo;
    }

    public int getJobId() {
        return JobId;
    }

    public int getRecordId() {
        return RecordId;
    }

    public int getSendToUserId() {
        return SendToUserId;
    }

    public int getSendUserId() {
        return SendUserId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setContentType(byte contentType) {
        ContentType = contentType;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }

    public void setRecordId(int recordId) {
        RecordId = recordId;
    }

    public void setSendToUserId(int sendToUserId) {
        SendToUserId = sendToUserId;
    }

    public void setSendUserId(int sendUserId) {
        SendUserId = sendUserId;
    }
}
