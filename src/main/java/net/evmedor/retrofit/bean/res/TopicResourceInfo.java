/*
 * Holds the detail view of one shared resource on top of the fields inherited from TopicBaseData.
 * It adds follow, like, collection and reply flags, file size data, a link, report state and a
 * TopicResourceDetailNum of counts. When IsBlacklisted is set, the overridden getHeadImageUrl and
 * getNickname hide the inherited values behind fixed ones. refresh updates this instance in place
 * from a newer copy, so anything holding this object sees the new values. mRcvImgHeight is only
 * read and written through its own accessors.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.GlobalConfig;

public class TopicResourceInfo extends TopicBaseData {

    private boolean HasFollow;
    private boolean HasLike;
    /**
     * The field shares its name with the TopicsDetailNum class but is typed as the
     * TopicResourceDetailNum subclass, so it also carries assessment, collection and sales counts.
     */
    private TopicResourceDetailNum TopicsDetailNum;
    private String Title;
    private String Auth;
    private float FileSize;
    private byte Units;
    private String FileSizeStr;//如 183.23MB
    private String LinkUrl;
    private int LastRecordId;

    private int OrderId;
    private boolean HasCollections;
    private boolean HasReply;
    private int ReplyCount;

    private byte ReportType;//当前用户举报类型1=普通举报，2=版权举报  ，0=未举报,
    private int ApplicationId;//举报申请id
    private byte ResourceState;//0正常，1删除，2封禁
    private boolean IsBlacklisted;


    /**
     * Not copied by refresh, so a value set here outlives updates from newer data.
     */
    private int mRcvImgHeight;

    @Override
    public String getHeadImageUrl() {
        // Checks this class's own blacklist flag; the inherited value is used only when the flag
        // is false.
        if (IsBlacklisted) {
            return GlobalConfig.extra;
        }
        return super.getHeadImageUrl();
    }

    @Override
    public String getNickname() {
        if (IsBlacklisted) {
            return "该用户已被您拉黑";
        }
        return super.getNickname();
    }

    /**
     * Copies only the fields declared in this class, except mRcvImgHeight; inherited TopicBaseData
     * fields are left as they are. info must not be null.
     */
    public void refresh(TopicResourceInfo info) {
        HasFollow = info.HasFollow;
        HasLike = info.HasLike;
        // Assigned by reference, so both objects share one counts object after the refresh.
        TopicsDetailNum = info.TopicsDetailNum;
        Title = info.Title;
        Auth = info.Auth;
        FileSize = info.FileSize;
        Units = info.Units;
        FileSizeStr = info.FileSizeStr;
        LinkUrl = info.LinkUrl;
        LastRecordId = info.LastRecordId;
        OrderId = info.OrderId;
        HasCollections = info.HasCollections;
        HasReply = info.HasReply;
        ReplyCount = info.ReplyCount;
        ReportType = info.ReportType;
        ApplicationId = info.ApplicationId;
        ResourceState = info.ResourceState;
        // Copied so the masking getters above follow the refreshed flag.
        IsBlacklisted = info.IsBlacklisted;
    }

    public int getApplicationId() {
        return ApplicationId;
    }

    public String getAuth() {
        return Auth;
    }

    public float getFileSize() {
        return FileSize;
    }

    public String getFileSizeStr() {
        return FileSizeStr;
    }

    public int getLastRecordId() {
        return LastRecordId;
    }

    /**
     * Returns the raw stored link, unlike TopicResource.getLinkUrl, which passes its link through
     * ApiClient.resolveImageUrl.
     */
    public String getLinkUrl() {
        return LinkUrl;
    }

    public int getOrderId() {
        return OrderId;
    }

    public int getRcvImgHeight() {
        return mRcvImgHeight;
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public byte getReportType() {
        return ReportType;
    }

    public byte getResourceState() {
        return ResourceState;
    }

    public String getTitle() {
        return Title;
    }

    public TopicResourceDetailNum getTopicsDetailNum() {
        return TopicsDetailNum;
    }

    public byte getUnits() {
        return Units;
    }

    public boolean isBlacklisted() {
        return IsBlacklisted;
    }

    public boolean isHasCollections() {
        return HasCollections;
    }

    public boolean isHasFollow() {
        return HasFollow;
    }

    public boolean isHasLike() {
        return HasLike;
    }

    public boolean isHasReply() {
        return HasReply;
    }

    public void setApplicationId(int applicationId) {
        ApplicationId = applicationId;
    }

    public void setAuth(String auth) {
        Auth = auth;
    }

    public void setBlacklisted(boolean blacklisted) {
        IsBlacklisted = blacklisted;
    }

    public void setFileSize(float fileSize) {
        FileSize = fileSize;
    }

    public void setFileSizeStr(String fileSizeStr) {
        FileSizeStr = fileSizeStr;
    }

    public void setHasCollections(boolean hasCollections) {
        HasCollections = hasCollections;
    }

    public void setHasFollow(boolean hasFollow) {
        HasFollow = hasFollow;
    }

    public void setHasLike(boolean hasLike) {
        HasLike = hasLike;
    }

    public void setHasReply(boolean hasReply) {
        HasReply = hasReply;
    }

    public void setLastRecordId(int lastRecordId) {
        LastRecordId = lastRecordId;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public void setRcvImgHeight(int rcvImgHeight) {
        mRcvImgHeight = rcvImgHeight;
    }

    public void setReplyCount(int replyCount) {
        ReplyCount = replyCount;
    }

    public void setReportType(byte reportType) {
        ReportType = reportType;
    }

    public void setResourceState(byte resourceState) {
        ResourceState = resourceState;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTopicsDetailNum(TopicResourceDetailNum topicsDetailNum) {
        TopicsDetailNum = topicsDetailNum;
    }

    public void setUnits(byte units) {
        Units = units;
    }
}
