/*
 * Holds the shared data of a topic post: author details, content, tags, money figures and the
 * attached media list. It also has three m-prefixed fields (a top image and two display heights)
 * that change only through their setters. Tag id 601 or 602 in ContentTags marks a contest topic,
 * and getResourceList relies on that check to move the media item numbered 255 to the front.
 * getCreationTime cuts the stored time at its first dot by default. Several fields are protected,
 * so subclasses can read them directly without going through these getters.
 */
package net.evmedor.retrofit.bean.res;

import java.io.Serializable;
import java.util.List;

import apiconfig.ApiClient;

public class TopicBaseData implements Serializable {
    private int ActivityLevel;
    private List<IdentityTagItem> ActivityTags;
    private int CollectionCount;
    protected String Content;
    protected List<IdentityTagItem> ContentTags;
    private List<String> CustomTagList;
    protected String CreationTime;
    private String HeadImageUrl;
    protected byte HostType;
    protected int Money;
    private String Nickname;
    private byte Publicity;
    private float RMB;
    private int RecordId;
    private int ReportTotal;
    private List<TopicAttachMultimedia> ResourceList;
    private int TopicId;
    protected int UserId;
    private byte VerifiedState;
    private boolean WhetherDisplayMorePageEntrance;

    /**
     * Not filled in by getResourceList; it changes only through setTopImg.
     */
    private TopicAttachMultimedia mTopImg;
    private int mTotalShowImgHeight;//所有需要展示的图片总高
    private int mMaxShowImgHeight;//单张展示图片最大高

    /**
     * The default form drops everything from the first dot onward; see getCreationTime(boolean).
     */
    public String getCreationTime() {
        return getCreationTime(true);
    }

    /**
     * 获取图文资源，参赛话题中编号为255的资源置顶
     *
     * @return 资源列表
     */
    public List<TopicAttachMultimedia> getResourceList() {
        // The reorder runs only for topics that carry tag 601 or 602.
        if (isThroneCupTopic()) {
            // Skipped when the list is null, holds a single item or already starts with item 255.
            if (ResourceList != null && ResourceList.size() > 1 && ResourceList.get(0).getResourceNo() != 255) {
                //置顶
                for (int i = ResourceList.size() - 1; i > 0; i--) {
                    if (ResourceList.get(i).getResourceNo() == 255) {
                        TopicAttachMultimedia multimedia = ResourceList.get(i);
                        ResourceList.remove(i);
                        ResourceList.add(0, multimedia);
                        break;
                    }
                }
            }
        }
        return ResourceList;
    }

    public boolean isThroneCupTopic() {
        // Returns true at the first tag whose id is 601 or 602; a null or empty tag list gives
        // false.
        if (ContentTags != null && ContentTags.size() > 0) {
            for (IdentityTagItem identityTagItem : ContentTags) {
                if (identityTagItem.getTagId() == 601 || identityTagItem.getTagId() == 602) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getCreationTime(boolean notShowTime) {
        String creationTime = CreationTime;
        // With notShowTime true and a dot present, this returns the text before the first dot, so
        // 12:30:45.123 becomes 12:30:45; otherwise the stored string, null included, comes back
        // unchanged.
        if (creationTime != null && notShowTime && creationTime.contains(".")) {
            return creationTime.substring(0, creationTime.indexOf("."));
        } else {
            return CreationTime;
        }
    }

    /**
     * 是否带有指定的参赛标签（601 或 602）
     */
    public boolean isThroneCupTopic(boolean isQiuTu) {
        int topicId;
        if (ContentTags != null && ContentTags.size() > 0) {
            // isQiuTu true matches only tag 601 and false matches only tag 602, whereas the
            // no-argument form accepts either.
            topicId = isQiuTu ? 601 : 602;
            for (IdentityTagItem identityTagItem : ContentTags) {
                if (identityTagItem.getTagId() == topicId) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getActivityLevel() {
        return ActivityLevel;
    }

    public List<IdentityTagItem> getActivityTags() {
        return ActivityTags;
    }

    public int getCollectionCount() {
        return CollectionCount;
    }

    public String getContent() {
        return Content;
    }

    public List<IdentityTagItem> getContentTags() {
        return ContentTags;
    }

    public List<String> getCustomTagList() {
        return CustomTagList;
    }

    public String getHeadImageUrl() {
        // Among this class's plain getters, only this one passes its value through
        // ApiClient.resolveImageUrl; the setter stores the raw string.
        return ApiClient.resolveImageUrl(HeadImageUrl);
    }

    public byte getHostType() {
        return HostType;
    }

    public int getMaxShowImgHeight() {
        return mMaxShowImgHeight;
    }

    public int getMoney() {
        return Money;
    }

    public String getNickname() {
        return Nickname;
    }

    public byte getPublicity() {
        return Publicity;
    }

    public float getRMB() {
        return RMB;
    }

    public int getRecordId() {
        return RecordId;
    }

    public int getReportTotal() {
        return ReportTotal;
    }

    public TopicAttachMultimedia getTopImg() {
        return mTopImg;
    }

    public int getTopicId() {
        return TopicId;
    }

    public int getTotalShowImgHeight() {
        return mTotalShowImgHeight;
    }

    public int getUserId() {
        return UserId;
    }

    public byte getVerifiedState() {
        return VerifiedState;
    }

    public boolean isWhetherDisplayMorePageEntrance() {
        return WhetherDisplayMorePageEntrance;
    }

    public void setActivityLevel(int activityLevel) {
        ActivityLevel = activityLevel;
    }

    public void setActivityTags(List<IdentityTagItem> activityTags) {
        ActivityTags = activityTags;
    }

    public void setCollectionCount(int collectionCount) {
        CollectionCount = collectionCount;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setContentTags(List<IdentityTagItem> contentTags) {
        ContentTags = contentTags;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public void setCustomTagList(List<String> customTagList) {
        CustomTagList = customTagList;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public void setHostType(byte hostType) {
        HostType = hostType;
    }

    public void setMaxShowImgHeight(int maxShowImgHeight) {
        mMaxShowImgHeight = maxShowImgHeight;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public void setPublicity(byte publicity) {
        Publicity = publicity;
    }

    public void setRMB(float RMB) {
        this.RMB = RMB;
    }

    public void setRecordId(int recordId) {
        RecordId = recordId;
    }

    public void setReportTotal(int reportTotal) {
        ReportTotal = reportTotal;
    }

    public void setResourceList(List<TopicAttachMultimedia> resourceList) {
        ResourceList = resourceList;
    }

    public void setTopImg(TopicAttachMultimedia topImg) {
        mTopImg = topImg;
    }

    public void setTopicId(int topicId) {
        TopicId = topicId;
    }

    public void setTotalShowImgHeight(int totalShowImgHeight) {
        mTotalShowImgHeight = totalShowImgHeight;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setVerifiedState(byte verifiedState) {
        VerifiedState = verifiedState;
    }

    public void setWhetherDisplayMorePageEntrance(boolean whetherDisplayMorePageEntrance) {
        WhetherDisplayMorePageEntrance = whetherDisplayMorePageEntrance;
    }

}
