/*
 * Describes one classroom video entry by id, title, introduction, thumbnail, visit count and a
 * collected flag.
 */
package net.evmedor.retrofit.bean.res;

import apiconfig.ApiClient;

public class ClassroomVideoEntry {

    private int EntryId;
    private String Introduction;
    private boolean IsCollected;
    private String ThumbUrl;
    private String Title;
    private int VisitNum;

    public int getEntryId() {
        return EntryId;
    }

    public void setEntryId(int entryId) {
        EntryId = entryId;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    /**
     * The getter and setter drop the field's Is prefix, so the property name is collected.
     */
    public boolean isCollected() {
        return IsCollected;
    }

    public void setCollected(boolean collected) {
        IsCollected = collected;
    }

    /**
     * The thumbnail goes through ApiClient.resolveImageUrl on each read, while the field keeps the
     * raw value given to setThumbUrl.
     */
    public String getThumbUrl() {
        return ApiClient.resolveImageUrl(ThumbUrl);
    }

    public void setThumbUrl(String thumbUrl) {
        ThumbUrl = thumbUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getVisitNum() {
        return VisitNum;
    }

    public void setVisitNum(int visitNum) {
        VisitNum = visitNum;
    }
}
