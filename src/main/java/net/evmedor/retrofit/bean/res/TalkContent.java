/*
 * Holds one chat message: talk and session ids, sender, content with its type, creation time and
 * head image path, along with the fields isNewMsg, isShowError, isShowPb and showName. refreshData
 * overwrites the message fields from another instance and leaves the rest as they were. Only
 * getHeadImageUrl transforms its value, using ApiClient.resolveImageUrl.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class TalkContent {
    private String Content;
    private int ContentType;
    private String CreateTime;
    private String HeadImageUrl;
    private int SendUserId;
    private int TalkId;
    private int TalkSessionId;
    /**
     * An int rather than a boolean, and nothing here limits it to particular values.
     */
    private int isNewMsg;
    private boolean isShowError;
    private boolean isShowPb;
    private String showName;

    public String getContent() {
        return this.Content;
    }

    public int getContentType() {
        return this.ContentType;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public String getHeadImageUrl() {
        return ApiClient.resolveImageUrl(this.HeadImageUrl);
    }

    public int getIsNewMsg() {
        return this.isNewMsg;
    }

    public int getSendUserId() {
        return this.SendUserId;
    }

    public String getShowName() {
        return this.showName;
    }

    public int getTalkId() {
        return this.TalkId;
    }

    public int getTalkSessionId() {
        return this.TalkSessionId;
    }

    public boolean isShowError() {
        return this.isShowError;
    }

    public boolean isShowPb() {
        return this.isShowPb;
    }

    /**
     * Copies five fields from newTalk: TalkId, SendUserId, Content, ContentType and CreateTime.
     * HeadImageUrl, TalkSessionId, isNewMsg, isShowError, isShowPb and showName keep their current
     * values. A null newTalk throws NullPointerException at the first getter call.
     */
    public void refreshData(TalkContent newTalk) {
        this.TalkId = newTalk.getTalkId();
        this.SendUserId = newTalk.getSendUserId();
        this.Content = newTalk.getContent();
        this.ContentType = newTalk.getContentType();
        this.CreateTime = newTalk.getCreateTime();
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public void setContentType(int contentType) {
        this.ContentType = contentType;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.HeadImageUrl = headImageUrl;
    }

    public void setIsNewMsg(int isNewMsg) {
        this.isNewMsg = isNewMsg;
    }

    public void setSendUserId(int sendUserId) {
        this.SendUserId = sendUserId;
    }

    public void setShowError(boolean showError) {
        this.isShowError = showError;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setShowPb(boolean showPb) {
        this.isShowPb = showPb;
    }

    public void setTalkId(int talkId) {
        this.TalkId = talkId;
    }

    public void setTalkSessionId(int sessionId) {
        this.TalkSessionId = sessionId;
    }
}
