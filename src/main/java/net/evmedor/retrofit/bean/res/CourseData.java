/*
 * Extends the topic-level item CourseDataInTopic with price, original price, charge type,
 * introduction, ranking, subscription info, thumbnail layout type, and two nested lists of related
 * replies and content tags. Inherited values such as title, counts and thumbnail come from the
 * parent, whose getThumbUrl resolves the image path. Everything added here is returned exactly as
 * stored. The lists are handed out as the same objects, so a caller that edits one edits this
 * item's data too.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class CourseData extends CourseDataInTopic {
    private byte ChargeType;
    private String Introduction;
    private boolean IsFinish;
    private int Money;
    private int OriginalPrice;
    private long Ranking;
    /**
     * Stays null when never set; the getter does not substitute an empty list, so callers must
     * check before iterating.
     */
    private List<CourseRelatedReply> RelatedReply;
    private String SubScriptTime;
    private int SubScriptType;
    private byte ThumbMultiType;
    private String ThumbMultiTypeImageUrlsArr;
    private List<IdentityTagItem> TopicContentTagList;

    public byte getChargeType() {
        return ChargeType;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public int getMoney() {
        return Money;
    }

    public int getOriginalPrice() {
        return OriginalPrice;
    }

    public long getRanking() {
        return Ranking;
    }

    public List<CourseRelatedReply> getRelatedReply() {
        return RelatedReply;
    }

    public String getSubScriptTime() {
        return SubScriptTime;
    }

    public int getSubScriptType() {
        return SubScriptType;
    }

    public byte getThumbMultiType() {
        return ThumbMultiType;
    }

    /**
     * The getter and setter drop the Arr suffix of the field they use. The value stays one string
     * and is not split into separate URLs here.
     */
    public String getThumbMultiTypeImageUrls() {
        return ThumbMultiTypeImageUrlsArr;
    }

    public List<IdentityTagItem> getTopicContentTagList() {
        return TopicContentTagList;
    }

    public boolean isFinish() {
        return IsFinish;
    }

    public void setChargeType(byte chargeType) {
        ChargeType = chargeType;
    }

    public void setFinish(boolean finish) {
        IsFinish = finish;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public void setOriginalPrice(int originalPrice) {
        OriginalPrice = originalPrice;
    }

    public void setRanking(long ranking) {
        Ranking = ranking;
    }

    public void setRelatedReply(List<CourseRelatedReply> relatedReply) {
        RelatedReply = relatedReply;
    }

    public void setSubScriptTime(String subScriptTime) {
        SubScriptTime = subScriptTime;
    }

    public void setSubScriptType(int subScriptType) {
        SubScriptType = subScriptType;
    }

    public void setThumbMultiType(byte thumbMultiType) {
        ThumbMultiType = thumbMultiType;
    }

    public void setThumbMultiTypeImageUrls(String thumbMultiTypeImageUrls) {
        ThumbMultiTypeImageUrlsArr = thumbMultiTypeImageUrls;
    }

    public void setTopicContentTagList(List<IdentityTagItem> topicContentTagList) {
        TopicContentTagList = topicContentTagList;
    }

    public CourseData() {
    }
}
