/*
 * Flat bean for one push message. It holds the sending user's profile fields, the pushed text and
 * its creation time, the receiving user id, a preview of the host content with its first image,
 * and several ids and type codes used as targets. No field is derived from another. Every getter
 * returns its field as stored, except the two image URL getters, which resolve through
 * ApiClient.resolveImageUrl. Unlike TopicN, the class is not Serializable.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class TopicPushMessageModel {
    private String SourceUserPublicCertifiedMessage;
    /**
     * A byte, the same type TopicN uses for VerifiedState.
     */
    private byte SourceUserVerifiedState;
    /**
     * Kept as text; nothing here trims a trailing fraction the way TopicN.getCreationTime does.
     */
    private String PushContentCreationTime;
    private int SourceUserId;
    private String SourceUserNickName;
    private String SourceUserHeadImageUrl;
    /**
     * SourceUserActivity and SourceUserActivityLevel are separate ints, and nothing keeps them in
     * step.
     */
    private int SourceUserActivity;
    private int SourceUserActivityLevel;
    private String PushContent;
    private int SendToUserId;
    private String HostContent;
    /**
     * Type code stored next to HostFirstImageUrl; it is not consulted when that URL is resolved.
     */
    private byte HostFirstImageType;
    private String HostFirstImageUrl;
    /**
     * GoToId and GoToType are both ints, while SkipMainContentId and SkipMainContentType are an
     * int and a byte. The class checks neither pair for consistency.
     */
    private int GoToId;
    private int GoToType;
    private byte DisplayTabIndex;
    private int SkipMainContentId;
    private byte SkipMainContentType;
    public void setSourceUserPublicCertifiedMessage(String SourceUserPublicCertifiedMessage){
        this.SourceUserPublicCertifiedMessage = SourceUserPublicCertifiedMessage;
    }
    public String getSourceUserPublicCertifiedMessage(){
        return this.SourceUserPublicCertifiedMessage;
    }
    public void setSourceUserVerifiedState(byte SourceUserVerifiedState){
        this.SourceUserVerifiedState = SourceUserVerifiedState;
    }
    public byte getSourceUserVerifiedState(){
        return this.SourceUserVerifiedState;
    }
    public void setPushContentCreationTime(String PushContentCreationTime){
        this.PushContentCreationTime = PushContentCreationTime;
    }
    public String getPushContentCreationTime(){
        return this.PushContentCreationTime;
    }
    public void setSourceUserId(int SourceUserId){
        this.SourceUserId = SourceUserId;
    }
    public int getSourceUserId(){
        return this.SourceUserId;
    }
    public void setSourceUserNickName(String SourceUserNickName){
        this.SourceUserNickName = SourceUserNickName;
    }
    public String getSourceUserNickName(){
        return this.SourceUserNickName;
    }
    public void setSourceUserHeadImageUrl(String SourceUserHeadImageUrl){
        this.SourceUserHeadImageUrl = SourceUserHeadImageUrl;
    }
    /**
     * Resolved on each read while the setter keeps the raw value, so passing the getter's result
     * back stores the resolved form.
     */
    public String getSourceUserHeadImageUrl(){
        return ApiClient.resolveImageUrl(this.SourceUserHeadImageUrl);
    }
    public void setSourceUserActivity(int SourceUserActivity){
        this.SourceUserActivity = SourceUserActivity;
    }
    public int getSourceUserActivity(){
        return this.SourceUserActivity;
    }
    public void setSourceUserActivityLevel(int SourceUserActivityLevel){
        this.SourceUserActivityLevel = SourceUserActivityLevel;
    }
    public int getSourceUserActivityLevel(){
        return this.SourceUserActivityLevel;
    }
    public void setPushContent(String PushContent){
        this.PushContent = PushContent;
    }
    public String getPushContent(){
        return this.PushContent;
    }
    public void setSendToUserId(int SendToUserId){
        this.SendToUserId = SendToUserId;
    }
    public int getSendToUserId(){
        return this.SendToUserId;
    }
    public void setHostContent(String HostContent){
        this.HostContent = HostContent;
    }
    public String getHostContent(){
        return this.HostContent;
    }
    public void setHostFirstImageType(byte HostFirstImageType){
        this.HostFirstImageType = HostFirstImageType;
    }
    public byte getHostFirstImageType(){
        return this.HostFirstImageType;
    }
    public void setHostFirstImageUrl(String HostFirstImageUrl){
        this.HostFirstImageUrl = HostFirstImageUrl;
    }
    /**
     * Resolved the same way as the head image URL, independent of HostFirstImageType.
     */
    public String getHostFirstImageUrl(){
        return ApiClient.resolveImageUrl(this.HostFirstImageUrl);
    }
    public void setGoToId(int GoToId){
        this.GoToId = GoToId;
    }
    public int getGoToId(){
        return this.GoToId;
    }
    public void setGoToType(int GoToType){
        this.GoToType = GoToType;
    }
    public int getGoToType(){
        return this.GoToType;
    }
    public void setDisplayTabIndex(byte DisplayTabIndex){
        this.DisplayTabIndex = DisplayTabIndex;
    }
    public byte getDisplayTabIndex(){
        return this.DisplayTabIndex;
    }
    public void setSkipMainContentId(int SkipMainContentId){
        this.SkipMainContentId = SkipMainContentId;
    }
    public int getSkipMainContentId(){
        return this.SkipMainContentId;
    }
    public void setSkipMainContentType(byte SkipMainContentType){
        this.SkipMainContentType = SkipMainContentType;
    }
    public byte getSkipMainContentType(){
        return this.SkipMainContentType;
    }
}
