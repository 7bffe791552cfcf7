/*
 * Holds one album entry as listed among chapters: entry id, title, tags, price, charge type, visit
 * count, its chapter number and the subscribed and viewing flags. The thumbnail is the only value
 * transformed, being resolved through ApiClient.resolveImageUrl when read. Money and mAlbumsMoney
 * are separate fields, so setting one never changes the other.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

/**
 * 章节专辑列表项
 */
public class CourseDataInChapter {
    private byte ChargeType;
    private int EntryChapterNum;
    private int EntryId;
    private boolean hadSubscription;
    private boolean IsViewing;
    private int InChapterSN;  // 在当前专辑中的章节序号, 第一章,第二章
    private int Money;
    private String ThumbUrl;
    private String Title;
    /**
     * getTagArr returns this same array, so editing its elements edits this item; it is null when
     * never set.
     */
    private String[] TagArr;
    private int VisitNum;
    private int mAlbumsMoney; // 专辑的价格(章节在章节列表使用)

    public int getAlbumsMoney() {
        return mAlbumsMoney;
    }

    public byte getChargeType() {
        return ChargeType;
    }

    public int getEntryChapterNum() {
        return EntryChapterNum;
    }

    public int getEntryId() {
        return EntryId;
    }

    public int getInChapterSN() {
        return InChapterSN;
    }

    public int getMoney() {
        return Money;
    }

    public String[] getTagArr() {
        return TagArr;
    }

    /**
     * Resolved on every call rather than stored, so the field keeps the raw path that setThumbUrl
     * wrote.
     */
    public String getThumbUrl() {
        return ApiClient.resolveImageUrl(ThumbUrl);
    }

    public String getTitle() {
        return Title;
    }

    public int getVisitNum() {
        return VisitNum;
    }

    public boolean isHadSubscription() {
        return hadSubscription;
    }

    public boolean isViewing() {
        return IsViewing;
    }


    public void setAlbumsMoney(int albumsMoney) {
        mAlbumsMoney = albumsMoney;
    }

    public void setChargeType(byte chargeType) {
        ChargeType = chargeType;
    }

    public void setEntryChapterNum(int entryChapterNum) {
        EntryChapterNum = entryChapterNum;
    }

    public void setEntryId(int entryId) {
        EntryId = entryId;
    }

    public void setHadSubscription(boolean hadSubscription) {
        this.hadSubscription = hadSubscription;
    }

    public void setInChapterSN(int inChapterSN) {
        InChapterSN = inChapterSN;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public void setTagArr(String[] tagArr) {
        TagArr = tagArr;
    }

    public void setThumbUrl(String thumbUrl) {
        ThumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setViewing(boolean viewing) {
        IsViewing = viewing;
    }

    public void setVisitNum(int visitNum) {
        VisitNum = visitNum;
    }

    public CourseDataInChapter() {
    }
}
