/*
 * News entry extending NewListInCategory with an introduction, a read flag, a thumbnail layout
 * byte, multi-image URL text and a tag list, all through plain accessors.
 */
package net.evmedor.retrofit.bean.res;

import java.util.List;

public class NewListInNews extends NewListInCategory{



    private String Introduction;
    /**
     * Exposed as isRead and setRead, whose names drop the Is prefix.
     */
    private boolean IsRead;
    private byte ThumbMultiType;
    private String ThumbMultiTypeImageUrls;
    /**
     * NewData.copyFromNewListInNews does not copy TagList. It takes the introduction and the
     * thumbnail fields, but its own tag list keeps its previous value.
     */
    private List<IdentityTagItem> TagList;

    public String getIntroduction() {
        return Introduction;
    }

    public List<IdentityTagItem> getTagList() {
        return TagList;
    }

    public byte getThumbMultiType() {
        return ThumbMultiType;
    }

    public String getThumbMultiTypeImageUrls() {
        return ThumbMultiTypeImageUrls;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }

    public void setTagList(List<IdentityTagItem> tagList) {
        TagList = tagList;
    }

    public void setThumbMultiType(byte thumbMultiType) {
        ThumbMultiType = thumbMultiType;
    }

    public void setThumbMultiTypeImageUrls(String thumbMultiTypeImageUrls) {
        ThumbMultiTypeImageUrls = thumbMultiTypeImageUrls;
    }
}
