/*
 * Holds one consultation chat message. It combines the fields the server sends (consult id,
 * replier and consulter ids, sender nickname and avatar, content type, text, creation time and a
 * status-bar flag) with client-side display state: loading and failure flags, whether the message
 * is one's own, a convenient-data id and a new-message count. Every accessor reads or writes its
 * field directly, except the avatar getter, which passes the stored value through
 * ApiClient.resolveImageUrl. copy overwrites this instance with another message's server fields
 * and its loading, error and new-message marker.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class ConsultMessageModel {

    private int ConsultId;
    private int ServerUserId;//回复人
    private String SendNickName;
    private String SendHeadImgUrl;
    private boolean IsFromServer;//是否是服务端，true表示是服务端
    private int ConsulterUserId;//咨询人
    private int MessageContentType;//信息类型
    private String Content;
    private String CreationTime;
    private boolean WhetherDisplayInStatusBar;//是否展示在消息栏

    private int isNewMsg;   //是否是以前的消息  0 以前的消息 1 最新的消息
    private int mConvenientDataId;
    private boolean isShowPb;   //加载中
    private boolean isShowError;   //失败
    private boolean isMine;//是否是自己的
    private long mNewMsgCount;
    /**
     * Copies field by field from info. A null info throws NullPointerException on the first read.
     * WhetherDisplayInStatusBar, isMine, mConvenientDataId and mNewMsgCount are not touched, so
     * they keep this object's current values. The avatar is read through getSendHeadImgUrl, so the
     * value stored here is what ApiClient.resolveImageUrl returned, not info's raw field. This
     * object's own getter then passes that stored value through resolveImageUrl once more.
     */
    public void copy(ConsultMessageModel info) {

        ConsultId = info.getConsultId();
        MessageContentType = info.getMessageContentType();
        Content = info.getContent();
        CreationTime = info.getCreationTime();
        ConsulterUserId = info.getConsulterUserId();
        ServerUserId = info.getServerUserId();
        IsFromServer = info.isFromServer();
        SendNickName = info.getSendNickName();
        SendHeadImgUrl = info.getSendHeadImgUrl();
        // Read straight from the other object's field; getIsNewMsg would return the same value.
        isNewMsg = info.isNewMsg;

        isShowPb = info.isShowPb();
        isShowError = info.isShowError();
    }

    public boolean isShowError() {
        return isShowError;
    }

    public void setShowError(boolean showError) {
        isShowError = showError;
    }

    public boolean isShowPb() {
        return isShowPb;
    }

    public void setShowPb(boolean showPb) {
        isShowPb = showPb;
    }

    public int getIsNewMsg() {
        return isNewMsg;
    }

    public void setIsNewMsg(int isNewMsg) {
        this.isNewMsg = isNewMsg;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public long getNewMsgCount() {
        return mNewMsgCount;
    }

    public void setNewMsgCount(long newMsgCount) {
        mNewMsgCount = newMsgCount;
    }


    public int getConsultId() {
        return ConsultId;
    }

    public void setConsultId(int consultId) {
        ConsultId = consultId;
    }

    public int getConsulterUserId() {
        return ConsulterUserId;
    }

    public void setConsulterUserId(int consulterUserId) {
        ConsulterUserId = consulterUserId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getConvenientDataId() {
        return mConvenientDataId;
    }

    public void setConvenientDataId(int convenientDataId) {
        mConvenientDataId = convenientDataId;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public boolean isFromServer() {
        return IsFromServer;
    }

    public void setFromServer(boolean fromServer) {
        IsFromServer = fromServer;
    }

    public int getMessageContentType() {
        return MessageContentType;
    }

    public void setMessageContentType(int messageContentType) {
        MessageContentType = messageContentType;
    }

    /**
     * Passes the stored value through ApiClient.resolveImageUrl on every call, while
     * setSendHeadImgUrl stores its argument unchanged. Writing getter output back through the
     * setter therefore gets it resolved again on the next read.
     */
    public String getSendHeadImgUrl() {
        return ApiClient.resolveImageUrl(SendHeadImgUrl);
    }

    public void setSendHeadImgUrl(String sendHeadImgUrl) {
        SendHeadImgUrl = sendHeadImgUrl;
    }

    public String getSendNickName() {
        return SendNickName;
    }

    public void setSendNickName(String sendNickName) {
        SendNickName = sendNickName;
    }

    public int getServerUserId() {
        return ServerUserId;
    }

    public void setServerUserId(int serverUserId) {
        ServerUserId = serverUserId;
    }

    public boolean isWhetherDisplayInStatusBar() {
        return WhetherDisplayInStatusBar;
    }

    public void setWhetherDisplayInStatusBar(boolean whetherDisplayInStatusBar) {
        WhetherDisplayInStatusBar = whetherDisplayInStatusBar;
    }
}
